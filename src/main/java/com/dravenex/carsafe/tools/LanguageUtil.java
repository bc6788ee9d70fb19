/*
 * Switches the app's locale and shows two single-choice dialogs, one for language and one for map
 * type, both tied to values stored in PublicVarClass. Language numbers 0, 1 and 2 mean simplified
 * Chinese, US English and Vietnamese. They have the same meaning in setLanguage and in the order
 * of the dialog items, so a list index can be stored directly. Confirming a different language
 * saves it, asks SafeApplication to apply it and relaunches the login screen on a cleared task.
 * Confirming a different map type saves it and notifies the caller's listener.
 */
package com.dravenex.carsafe.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dravenex.carsafe.PageLoginActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.SafeApplication;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.Locale;

public class LanguageUtil {
    /**
     * Reads the language code, such as "en", of the first locale in the system-wide configuration,
     * not in the app's own resources.
     */
    public static String getCurrentLanguage() {
        Locale locale;
        String currentLanguage = "";
        locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        currentLanguage = locale.getLanguage();
        return currentLanguage;
    }

    public static void setEnglishUS(Context con){
            Log.e("LanguageUtil","setEnglishUS");
        // The context's Configuration object is changed in place and then passed back through
        // updateConfiguration, so its resources resolve for US English.
        Configuration configuration = con.getResources().getConfiguration();
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        configuration.locale = Locale.US;
        con.getResources().updateConfiguration(configuration, displayMetrics);
            Log.e("LanguageUtil","setEnglishUS end");
    }
    /**
     * These hold the pending choice while a dialog is open. They are static, so two open dialogs
     * of the same kind share one value.
     */
    private static int selectid;
    private static int mapid;
    public static void setLanguage(Context con,int id){
        Configuration configuration = con.getResources().getConfiguration();
        DisplayMetrics displayMetrics = con.getResources().getDisplayMetrics();
        if(id == 1){
            configuration.locale = Locale.US;
            con.getResources().updateConfiguration(configuration, displayMetrics);
        }else if(id == 0){
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
            con.getResources().updateConfiguration(configuration, displayMetrics);
        }else if(id == 2){
            Locale locale = new Locale("vi");
            Locale.setDefault(locale);
            configuration.locale = locale;
            con.getResources().updateConfiguration(configuration, displayMetrics);
        }
    }

    public static void select_Language_dialog(final Context context) {
        String[] items = new String[] { context.getString(R.string.chinese),context.getString(R.string.english),context.getString(R.string.vietnamese) };
        int s_id = PublicVarClass.sharedCenter().getLangNo();
        // With no stored language (-1), Chinese is shown as checked. Confirming it unchanged still
        // differs from -1, so it is saved and the app restarts.
        if(s_id == -1){
            s_id = 0;
        }
        selectid = s_id;
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.languageset))
                .setSingleChoiceItems(items, s_id, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        selectid = which;
                    }
                })
                .setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        Log.e("select_Language_dialog","选择了"+String.valueOf(selectid));
                        // Comparing against the stored number skips the restart when the user
                        // confirms the language already in use.
                        if(selectid!=PublicVarClass.sharedCenter().getLangNo()){
                            PublicVarClass.sharedCenter().setLangNo(selectid);
                            SafeApplication.getInstance().changelaguage();
                            restartapp(context);
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                })
                .create()
                .show();
    }

    private static void restartapp(Context context){
        Intent intent = new Intent(context,PageLoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity, so all screens are rebuilt in
        // the new language. It also lets a non-activity context start the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void select_Map_dialog(final Context context, final DialogInterface.OnClickListener mlistener) {
        String[] items = new String[] { context.getString(R.string.gdmap),context.getString(R.string.ggmap)};
        int s_id = PublicVarClass.sharedCenter().getMapType();
        // Any stored map type other than 1 is shown as item 0. For example, a stored 5 shows item
        // 0, and confirming it saves 0 because 0 differs from 5.
        if(s_id != 1){
            s_id = 0;
        }
        mapid = s_id;
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.page4item7))
                .setSingleChoiceItems(items, s_id, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mapid = which;
                    }
                })
                .setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        Log.e("select_Language_dialog","选择了"+String.valueOf(mapid));
                        if(mapid!=PublicVarClass.sharedCenter().getMapType()){
                            PublicVarClass.sharedCenter().setMapType(mapid);
                            if(mlistener!=null){
                                // The listener receives the new map id in place of a button code.
                                mlistener.onClick(dialogInterface,mapid);
                            }
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                })
                .create()
                .show();
    }
}
