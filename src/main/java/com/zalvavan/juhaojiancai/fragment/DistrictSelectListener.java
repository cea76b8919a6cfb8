/*
 * Confirm handler for the district-change dialog. It holds the values of the fix that raised the
 * dialog. On click it shows the district and writes the district, city and coordinates to the
 * session under the same keys the first-fix branch of AmapLocationHandler uses. It then calls
 * updateLocation with true and closes the dialog.
 */
package com.zalvavan.juhaojiancai.fragment;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.zalvavan.juhaojiancai.common.UserSession;

class DistrictSelectListener implements HHDialogListener {
    final AmapLocationHandler owner;
    final String districtName;
    final String cityName;
    final double latitude;
    final double longitude;
    final String address;

    DistrictSelectListener(AmapLocationHandler owner, String districtName, String cityName, double latitude, double longitude, String address) {
        this.owner = owner;
        this.districtName = districtName;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        // owner.owner is the MainFragment, reached through the location handler.
        owner.owner.districtView.setText(districtName);
        UserSession.putString(owner.owner.getPageContext(), "district_name", districtName);
        UserSession.putString(owner.owner.getPageContext(), "city_name", cityName);
        UserSession.putString(owner.owner.getPageContext(), "la", "" + latitude);
        UserSession.putString(owner.owner.getPageContext(), "lo", "" + longitude);
        owner.owner.updateLocation(latitude, longitude, address, true);

        dialog.dismiss();
    }
}
