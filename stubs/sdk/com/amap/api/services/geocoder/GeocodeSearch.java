// Stand-in for AMap's GeocodeSearch: reverse geocoding over the places registered with AMapStandIn.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.AMapStandIn;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    /** AMap's success code; NO_DATA when no place is known at all. */
    static final int CODE_OK = 1000, CODE_NO_DATA = 1901;

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The regions are those of the nearest known place; its street address is added when it lies within
     * the query's radius. Answered on the main looper, as the real service's callback is.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude(), lon = query.point.getLongitude();
        AMapStandIn.Place nearest = null;
        double best = Double.MAX_VALUE;
        for (AMapStandIn.Place p : AMapStandIn.pois()) {
            double d = AMapStandIn.distance(lat, lon, p.latitude, p.longitude);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        RegeocodeAddress address;
        int code = CODE_OK;
        if (nearest == null) {
            address = new RegeocodeAddress("", "", "", "");
            code = CODE_NO_DATA;
        } else {
            String street = best <= query.radius ? nearest.address : "";
            address = new RegeocodeAddress(nearest.province + nearest.city + nearest.district + street,
                    nearest.province, nearest.city, nearest.district);
        }
        RegeocodeResult result = new RegeocodeResult(address);
        int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, rCode);
            }
        });
    }
}
