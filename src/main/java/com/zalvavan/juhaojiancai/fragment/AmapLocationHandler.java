/*
 * Takes each location fix from the AMap client and, once a fix carries both a city and a district,
 * decides how the fragment's district changes. With no district stored yet, the fix is shown,
 * passed to MainFragment.updateLocation with true and written to the session. A fix matching the
 * stored city and district is passed with false, and a different one raises a confirm dialog whose
 * listeners apply or drop the change. The client is stopped after a usable fix is handled.
 */
package com.zalvavan.juhaojiancai.fragment;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;

class AmapLocationHandler implements AMapLocationListener {
    final MainFragment owner;

    AmapLocationHandler(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null fix or any non-zero error code is ignored, and stopLocation is not reached, so
        // the client is left running.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // Same here: a fix lacking a city or a district returns early without stopping the
            // client.
            if (TextUtils.isEmpty(amapLocation.getCity()) || TextUtils.isEmpty(amapLocation.getDistrict()))
                return;
            owner.needPermissionCheck = false;
            int locationType = amapLocation.getLocationType();
            float accuracy = amapLocation.getAccuracy();
            double latitude = amapLocation.getLatitude();
            double longitude = amapLocation.getLongitude();
            String city = amapLocation.getCity();
            String district = amapLocation.getDistrict();
            // The parts are joined with no separator, e.g. province "P", city "C" and district "D"
            // give "PCD".
            String address = amapLocation.getProvince() + city + district;
            if (TextUtils.isEmpty(UserSession.getDistrictName(owner.getPageContext()))){ //说明之前没有获取过，使用当前的位置信息
                owner.districtView.setText(district);
                owner.updateLocation(latitude, longitude, address, true);
                UserSession.putString(owner.getPageContext(), "district_name", district);
                UserSession.putString(owner.getPageContext(), "city_name", city);
                UserSession.putString(owner.getPageContext(), "la", "" + latitude);
                UserSession.putString(owner.getPageContext(), "lo", "" + longitude);
            }else{
                if (city.equals(UserSession.getCityName(owner.getPageContext())) && district.equals(UserSession.getDistrictName(owner.getPageContext()))){
                    owner.updateLocation(latitude, longitude, address, false);
                }else{
                    // The choice is deferred: DistrictSelectListener carries this fix's values and
                    // applies them only on confirm, while DialogDismissListener closes the dialog
                    // and leaves the stored district unchanged.
                    DialogHelper.showConfirmDialog(owner.getPageContext(), String.format(owner.getString(R.string.main_fragment_current_district), district), new DistrictSelectListener(this,
                            district, city, latitude, longitude, address), new DialogDismissListener(this), true);
                }
            }
            owner.locationClient.stopLocation();
        }
    }

}
