/* Stand-in for the lljjcoder city picker (com.lljjcoder.style.cityjd): what the picker asks for, province and
 * city (PRO_CITY) or down to the district (PRO_CITY_DIS, the default). */
package com.lljjcoder.style.cityjd;

public class JDCityConfig {

    public enum ShowType {
        PRO_CITY, PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
