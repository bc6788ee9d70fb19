package com.dravenex.carsafe.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SafeApplication;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.param.PublicVarClass;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Share link of a device's live location and the charge page. The link is handed to the system
 * share sheet, where WeChat is one of the targets.
 */
public class WxShare {

    /**
     * The share page on the platform server. deviceImei and shareId are the pair returned by
     * createShare.do; the server ends the share at its expiry or on cancelShare.do.
     */
    public static String newUrlForShareLocation(String imei, String shareId, Context context) {
        String url = PublicVarClass.sharedCenter().TServerURL + "/share/location.html?deviceImei=" + encode(imei)
                + "&shareId=" + encode(shareId);
        Log.e("WxShare", "newUrlForShareLocation url=" + url);
        return url;
    }

    public static void shareURLToWx(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.sharelocation));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.sharelocation) + "\n" + url);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * type is "msisdn" (SIM card top-up) or "plat" (platform service).
     */
    public static void openChargePage(String account, String type) {
        String url = Constant.urlHeadChange + "charge/index.html?account=" + encode(account) + "&type=" + encode(type);
        Log.e("WxShare", "openChargePage url=" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SafeApplication.getInstance().startActivity(intent);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
