// Stand-in for AMap's navigation page: a straight-line route from AMapStandIn's location, prompts given to the callback.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.AMapStandIn;
import com.amap.api.maps.model.LatLng;

import java.util.Locale;

public class AmapNaviPage {
    static final int NAVI_TYPE_GPS = 1;
    /** Route failure when the start (the device's location) is unknown. */
    static final int ERROR_NO_START = 3;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private static final AmapNaviPage instance = new AmapNaviPage();
    private int routeId;

    public static AmapNaviPage getInstance() {
        return instance;
    }

    /** Calculates the route and runs the navigation at once, each step posted to the main looper. */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        // No activity is started here, unlike AMap, which opens its navigation activity.
        Handler main = new Handler(Looper.getMainLooper());
        AMapStandIn.Place start = AMapStandIn.location();
        if (start == null) {
            main.post(() -> callback.onCalculateRouteFailure(ERROR_NO_START));
            return;
        }
        LatLng end = params.end.getCoordinate();
        String name = params.end.getName() == null ? "" : params.end.getName();
        double metres = AMapStandIn.distance(start.latitude, start.longitude, end.latitude, end.longitude);
        double bearing = Math.toDegrees(Math.atan2((end.longitude - start.longitude)
                * Math.cos(Math.toRadians(start.latitude)), end.latitude - start.latitude));
        String direction = DIRECTIONS[(int) Math.round((bearing + 360) % 360 / 45) % 8];
        String length = metres < 1000 ? Math.round(metres) + "米"
                : String.format(Locale.ROOT, "%.1f公里", metres / 1000);
        int id = ++routeId;
        // Route, start, prompts and arrival all come in one main-looper task, where real
        // navigation spreads them over the trip.
        main.post(() -> {
            callback.onCalculateRouteSuccess(new int[]{id});
            callback.onStartNavi(NAVI_TYPE_GPS);
            callback.onGetNavigationText("开始导航，前往" + name + "，全程" + length);
            callback.onGetNavigationText("请向" + direction + "方向行驶" + length);
            callback.onGetNavigationText("已到达" + name + "附近，本次导航结束");
            callback.onArriveDestination(false);
        });
    }
}
