// Stand-in for AMap's PoiSearch: keyword and city search over the places registered with AMapStandIn.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.AMapStandIn;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword, a POI type (the stand-in's places have none, so a type matches nothing) and a city. */
    public static class Query {
        final String keyword, type, city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        /** Pages count from 1. */
        public void setPageNum(int num) {
            pageNum = num;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored in this stub. The real PoiSearch uses it to reach the service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** A place matches when its title or address holds the keyword and it lies in the city, if one is given. */
    public void searchPOIAsyn() {
        List<PoiItem> hits = new ArrayList<>();
        String keyword = query.keyword.toLowerCase();
        for (AMapStandIn.Place p : AMapStandIn.pois()) {
            boolean named = p.title.toLowerCase().contains(keyword) || p.address.toLowerCase().contains(keyword);
            boolean inCity = query.city.isEmpty()
                    || !p.city.isEmpty() && (p.city.contains(query.city) || query.city.contains(p.city));
            if (named && inCity && query.type.isEmpty()) {
                hits.add(new PoiItem(p.title, p.address, new LatLonPoint(p.latitude, p.longitude),
                        p.province, p.city, p.district));
            }
        }
        int size = Math.max(1, query.pageSize);
        int from = Math.max(0, (query.pageNum - 1) * size);
        ArrayList<PoiItem> page = new ArrayList<>(hits.subList(Math.min(from, hits.size()),
                Math.min(from + size, hits.size())));
        PoiResult result = new PoiResult((hits.size() + size - 1) / size, page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
