/*
 * Handles location fixes for the nearby-shops screen. A fix with error code 0 copies latitude and
 * longitude into the activity, stops further updates and marks loading successful. Any other error
 * code marks loading failed.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.albetia.hhbaseutils.model.HHLoadState;

class NearByLocationListener implements AMapLocationListener {
    final ShopsNearByListActivity activity;

    NearByLocationListener(ShopsNearByListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if(location != null) {
            if(location.getErrorCode() == 0) {
                location.getLocationType();
                this.activity.latitude = location.getLatitude();
                this.activity.longitude = location.getLongitude();
                location.getAccuracy();
                // Stopping here makes this a one-shot fix. A null location leaves the load state
                // unchanged.
                this.activity.locationClient.stopLocation();
                this.activity.changeLoadState(HHLoadState.SUCCESS);
            } else {
                this.activity.changeLoadState(HHLoadState.FAILED);
            }
        }

    }
}
