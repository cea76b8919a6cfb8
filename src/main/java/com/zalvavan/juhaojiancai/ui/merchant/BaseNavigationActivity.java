/*
 * Opens the AMap built-in route page toward a merchant. The destination comes from the intent
 * extras end_latitude, end_longitude and merchant_name. A text-to-speech singleton is set up
 * before the route page opens. The navigation callbacks then drive that speaker: guidance text is
 * spoken, onStopSpeaking stops it and onExitPage releases it. The remaining callbacks are left
 * empty.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.zalvavan.juhaojiancai.common.NumberParser;

/**
 * 自带导航 UI
 */
public class BaseNavigationActivity extends CheckPermissionsActivity implements INaviInfoCallback {

    /**
     * This is a shared instance from TtsSpeaker.getInstance and is used by the callbacks after
     * this activity has finished.
     */
    private TtsSpeaker naviVoiceBroadcaster;

    private void startNavigation() {
        String end_latitude = getIntent().getStringExtra("end_latitude");
        String end_longitude = getIntent().getStringExtra("end_longitude");
        // The coordinates arrive as strings, and any that fail to parse become 0, so a missing
        // extra yields a point at latitude or longitude 0.
        LatLng end = new LatLng(NumberParser.parseDouble(end_latitude, 0),
                NumberParser.parseDouble(end_longitude, 0));
        // The merchant name labels the end point, and an empty string is passed as the POI id.
        Poi endPoint = new Poi(getIntent().getStringExtra("merchant_name"), end,"");
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), new AmapNaviParams(endPoint), this);
        // This activity finishes right after opening the route page; the voice speaker keeps
        // working through the callbacks until the route page is left.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The speaker must be created and initialized before startNavigation. Otherwise
        // onGetNavigationText could reach a null field.
        naviVoiceBroadcaster = TtsSpeaker.getInstance(getApplicationContext());
        naviVoiceBroadcaster.initVoice();
        startNavigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {
        naviVoiceBroadcaster.speak(s);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {
        naviVoiceBroadcaster.stop();
    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    /**
     * Releasing here, rather than in onDestroy, matters because this activity finishes right after
     * opening the route page.
     */
    @Override
    public void onExitPage(int i) {
        naviVoiceBroadcaster.release();
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStrategyChanged(int i) {

    }
}
