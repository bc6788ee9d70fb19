/* Stand-in for AMap search SDK (com.amap.api.services.poisearch): keyword place search over the
 * stand-in's place list. A place matches when the keyword (case ignored) occurs in its name,
 * address, district, city or province, and, if the query names a city, the place is in it. The
 * matches are paged (pages 0 and 1 are both the first page) and come on the main thread with
 * code 1000. */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearchV2 {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 10;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private final List<PoiItemV2> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        this.query = query;
        this.places = PlaceList.places();
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String key = query.query == null ? "" : query.query.trim().toLowerCase(Locale.ROOT);
        String city = query.city == null ? "" : query.city.trim();
        List<PoiItemV2> matches = new ArrayList<>();
        if (!key.isEmpty()) {
            for (PoiItemV2 p : places) {
                String text = (p.getTitle() + " " + p.getSnippet() + " " + p.getAdName() + " " + p.getCityName()
                        + " " + p.getProvinceName()).toLowerCase(Locale.ROOT);
                if (text.contains(key) && (city.isEmpty() || p.getCityName().startsWith(city) || city.startsWith(p.getCityName()))) {
                    matches.add(p);
                }
            }
        }
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        int to = Math.min(matches.size(), from + query.pageSize);
        final PoiResultV2 result = new PoiResultV2(from < to ? new ArrayList<>(matches.subList(from, to)) : new ArrayList<>());
        final OnPoiSearchListener l = listener;
        if (l != null) handler.post(() -> l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }
}
