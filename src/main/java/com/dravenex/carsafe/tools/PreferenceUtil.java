package com.dravenex.carsafe.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

/**
 * Keeps the device list's sort type and order in the app's prefs file "lora", by enum name.
 * Until something is saved, the state is TIME, ASC (TabViewActivity's starting values).
 */
public class PreferenceUtil {
    private static final String PREFS_NAME = "lora";
    private static final String KEY_SORT_TYPE = "SortType";
    private static final String KEY_SORT_ORDER = "SortOrder";

    public static void saveSortState(Context context, CachedComparator.SortType sortType, CachedComparator.SortOrder sortOrder) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SORT_TYPE, sortType.name());
        editor.putString(KEY_SORT_ORDER, sortOrder.name());
        editor.apply();
    }

    public static Pair<CachedComparator.SortType, CachedComparator.SortOrder> loadSortState(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        CachedComparator.SortType sortType = CachedComparator.SortType.valueOf(
                sp.getString(KEY_SORT_TYPE, CachedComparator.SortType.TIME.name()));
        CachedComparator.SortOrder sortOrder = CachedComparator.SortOrder.valueOf(
                sp.getString(KEY_SORT_ORDER, CachedComparator.SortOrder.ASC.name()));
        return new Pair<>(sortType, sortOrder);
    }
}
