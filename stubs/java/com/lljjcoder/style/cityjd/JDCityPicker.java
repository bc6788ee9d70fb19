/* Stand-in for the lljjcoder city picker (com.lljjcoder.style.cityjd): a dialog listing the provinces, then the
 * cities of the one tapped, then (PRO_CITY_DIS) its districts; the last tap reports the pick. Cancel or Back
 * reports onCancel. The list is the small one shipped as lljjcoder_city.csv on the class path. */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDCityPicker {

    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();
    private final Map<ProvinceBean, List<CityBean>> cities = new HashMap<>();
    private final Map<CityBean, List<DistrictBean>> districts = new HashMap<>();

    public void init(Context context) {
        this.context = context;
        if (provinces.isEmpty()) {
            load();
        }
    }

    private void load() {
        // Unlike the library, which ships its own full region data, this stub reads a small CSV
        // from the class path and throws IllegalStateException when it is missing. Lines starting
        // with # or with fewer than three fields are skipped, each C line joins the last P line
        // and each D line joins the last C line.
        InputStream in = JDCityPicker.class.getClassLoader().getResourceAsStream("lljjcoder_city.csv");
        if (in == null) {
            throw new IllegalStateException("lljjcoder_city.csv is not on the class path");
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            ProvinceBean province = null;
            CityBean city = null;
            String line;
            while ((line = r.readLine()) != null) {
                String[] f = line.split(",");
                if (line.startsWith("#") || f.length < 3) {
                    continue;
                }
                switch (f[0]) {
                    case "P":
                        province = new ProvinceBean(f[1], f[2]);
                        provinces.add(province);
                        cities.put(province, new ArrayList<CityBean>());
                        break;
                    case "C":
                        city = new CityBean(f[1], f[2]);
                        cities.get(province).add(city);
                        districts.put(city, new ArrayList<DistrictBean>());
                        break;
                    case "D":
                        districts.get(city).add(new DistrictBean(f[1], f[2]));
                        break;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read lljjcoder_city.csv", e);
        }
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        for (ProvinceBean p : provinces) {
            adapter.add(p.getName());
        }
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Select province")
                .setView(list)
                .setNegativeButton(android.R.string.cancel, (d, which) -> cancel())
                .setOnCancelListener(d -> cancel())
                .create();
        final ProvinceBean[] province = new ProvinceBean[1];
        final CityBean[] city = new CityBean[1];
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (province[0] == null) {
                province[0] = provinces.get(position);
                adapter.clear();
                for (CityBean c : cities.get(province[0])) {
                    adapter.add(c.getName());
                }
                dialog.setTitle(province[0].getName());
            } else if (city[0] == null) {
                city[0] = cities.get(province[0]).get(position);
                List<DistrictBean> ds = districts.get(city[0]);
                if (config.getShowType() == JDCityConfig.ShowType.PRO_CITY || ds.isEmpty()) {
                    dialog.dismiss();
                    select(province[0], city[0], null);
                } else {
                    adapter.clear();
                    for (DistrictBean d : ds) {
                        adapter.add(d.getName());
                    }
                    dialog.setTitle(province[0].getName() + city[0].getName());
                }
            } else {
                dialog.dismiss();
                select(province[0], city[0], districts.get(city[0]).get(position));
            }
        });
        dialog.show();
    }

    private void select(ProvinceBean province, CityBean city, DistrictBean district) {
        if (listener != null) {
            listener.onSelected(province, city, district);
        }
    }

    private void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
