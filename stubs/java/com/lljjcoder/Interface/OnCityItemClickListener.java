/* Stand-in for the lljjcoder city picker (com.lljjcoder.Interface): the pick of a city picker. district is null
 * when the picker shows province and city only, or the city has no districts in the list. */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
