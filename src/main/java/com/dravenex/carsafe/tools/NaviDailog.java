/*
 * Shows a dialog offering two map apps and starts driving navigation in the chosen one, if
 * installed, to a stored latitude and longitude. initData must run before show(), which inflates
 * the layout with the stored context. Each show() builds a fresh Dialog. Launching an app does not
 * close it, and getMmaptype reports which app was last launched.
 */
package com.dravenex.carsafe.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.carsafe.R;

public class NaviDailog {

    private Context context;
    private double tla, tlo;
    /**
     * Starts at 1 and changes only when a launch actually happens, so choosing an app that is not
     * installed keeps the previous value.
     */
    private int mmaptype = 1;//baidu:1,gaode:2

    public void initData(Context context, double tla, double tlo) {
        this.context = context;
        this.tla = tla;
        this.tlo = tlo;


    }

    public void show() {

        View view = View.inflate(context, R.layout.dailog_navi, null);
        Dialog dialog = new Dialog(context, R.style.dialog);

        TextView tvbaidu = (TextView) view.findViewById(R.id.baidubutton);
        TextView tvgaode = (TextView) view.findViewById(R.id.gaodebutton);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvbaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks that the package is installed before building the intent; otherwise a
                // toast is shown and nothing is launched.
                boolean isavilibale = AikaTool.isAvilible(context, "com.baidu.BaiduMap");
                if (isavilibale) {
                    mmaptype = 1;
                    openBaidumapApi(tla, tlo, context);
                } else {
                    Toast.makeText(context, context.getString(R.string.errorA110X), Toast.LENGTH_LONG).show();
                }
            }
        });
        tvgaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isavilibale = AikaTool.isAvilible(context, "com.autonavi.minimap");
                if (isavilibale) {
                    mmaptype = 2;
                    openGaodemapApi(tla, tlo, context);
                } else {
                    Toast.makeText(context, context.getString(R.string.errorA111X), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    private void openBaidumapApi(double curLat, double curlon, Context context) {
        // The coordinates pass through PositionUtil.gcj02_To_Bd09 before going into this URI,
        // while openGaodemapApi uses them unchanged.
        double[] point_geo = PositionUtil.gcj02_To_Bd09(curLat, curlon);
        String mlat = String.valueOf(point_geo[0]);
        String mlon = String.valueOf(point_geo[1]);
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + mlat + "," + mlon + "|name:我的设备&mode=driving&src=com.example.sunstar"));
        context.startActivity(intent);
    }

    /**
     * Puts the coordinates as given straight into the route-plan URI as the destination.
     */
    private void openGaodemapApi(double latitude, double longitude, Context context) {
        String mlat = String.valueOf(latitude);
        String Mlon = String.valueOf(longitude);
        Intent intent = new Intent();
        intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=com.example.sunsta&dname=我的设备&dlat=" + mlat + "&dlon=" + Mlon + "&dev=0&t=0"));
        context.startActivity(intent);
    }

    public int getMmaptype() {
        return mmaptype;
    }
}
