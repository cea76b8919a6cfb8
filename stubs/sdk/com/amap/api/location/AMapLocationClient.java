// Stand-in for AMap's AMapLocationClient: reports the fixed location AMapStandIn holds, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.AMapStandIn;

public class AMapLocationClient {
    /** AMap's code for "no fix: neither GPS nor network location available". */
    static final int ERROR_NO_FIX = 13;
    static final int LOCATION_TYPE_GPS = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** One fix is delivered; a location that never moves gives continuous mode nothing more to report. */
    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    private void deliver() {
        AMapStandIn.Place here = AMapStandIn.location();
        AMapLocation fix;
        if (here == null) {
            fix = new AMapLocation(ERROR_NO_FIX, 0, "", "", "");
        } else {
            fix = new AMapLocation(0, LOCATION_TYPE_GPS, here.province, here.city, here.district);
            fix.setLatitude(here.latitude);
            fix.setLongitude(here.longitude);
            fix.setAccuracy(option.mode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy ? 10 : 30);
        }
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }
}
