/*
 * Worker thread that sends the fix's coordinates, address and the session user id to the location
 * request, then reports back to MainFragment through its handler. On response code 100 it stores
 * the returned district_id in the fragment's districtId before sending message 1, so the value is
 * set by the time that message is handled.
 */
package com.zalvavan.juhaojiancai.fragment;

import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class DistrictIdFetchThread extends Thread {
    final MainFragment owner;
    final double latitude, longitude;
    final String address;

    DistrictIdFetchThread(MainFragment mainFragment, double latitude, double longitude, String address) {
        this.owner = mainFragment;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    @Override
    public void run() {
        super.run();
        // Coordinates go as Double.toString text, e.g. 31.5 becomes "31.5".
        String returnXml = ApiRequestBuilder.buildLocationRequest(latitude + "", longitude + "", address, UserSession.getUserId(owner.getPageContext()));

        // Message 1 is sent only on code 100; a failure sends 2, which only closes the wait dialog.
        if (100 == ResponseCodeParser.getResponseCode(returnXml)) {
            owner.districtId = ResponseCodeParser.getChildValue(returnXml, "result", "district_id");
            // 获取区域ID成功
            owner.getHandler().sendEmptyMessage(1);
        } else {
            owner.getHandler().sendEmptyMessage(2);
        }
    }
}
