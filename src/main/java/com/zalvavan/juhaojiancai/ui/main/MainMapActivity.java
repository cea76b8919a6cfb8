/*
 * Lets the user pick a location on an AMap map and hands it back to the screen that started this
 * one. A point can arrive from intent extras in initValues or from a result for request code 10.
 * Both of these routes set the shared latitude, longitude and located fields, redraw the single
 * marker and update the address label. A third route is the first location fix, which sets the
 * coordinates and starts an asynchronous reverse geocode whose answer fills the province, city and
 * district fields and the label. The confirm button does nothing until located is true; then it
 * saves the point to UserSession and finishes with RESULT_OK.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;

public class MainMapActivity extends HHBaseActivity implements GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMyLocationChangeListener, View.OnClickListener{
    /**
     * The chosen point, written by the extras, the picked result or the first location fix, and
     * read back by the confirm click; a missing extra leaves it at 0.
     */
    double latitude;
    double longitude;
    /**
     * Null until initMap runs from initValues, so every method that touches the map depends on
     * initValues having run first.
     */
    AMap aMap;
    private TextureMapView mapView;

    private TextView addressView;
    private String provinceName;
    private String cityName;
    private String districtName;
    GeocodeSearch geocodeSearch;
    /**
     * Lets onMyLocationChange act on the first fix only, so a point set from extras or a result is
     * not overwritten as the device moves.
     */
    private boolean firstLocation = true;
    /**
     * At most one marker is kept; it is removed and re-added rather than moved.
     */
    Marker marker;
    /**
     * Gates the confirm button; it becomes true as soon as any of the three routes supplies a
     * point.
     */
    boolean located = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is only assigned in initView, so that must have run by now; the TextureMapView
        // also needs onResume, onSaveInstanceState and onDestroy forwarded to it, as the overrides
        // below do.
        mapView.onCreate(savedInstanceState);

    }

    @Override
    public void initListeners() {
        // aMap is created in initMap, so this must run after initValues or it throws a
        // NullPointerException.
        aMap.setOnMapClickListener(new MainMapClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void initMap() {
        // Reuses an existing map object if one was already fetched.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.strokeColor(ContextCompat.getColor(getPageContext(), R.color.color_blue_4989cb));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(ContextCompat.getColor(getPageContext(), R.color.color_blue_4989cb));//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);
        // Zoom 17 matches the zoom used by the later moveCamera calls, so the view scale does not
        // jump.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(17);
        aMap.animateCamera(mCameraUpdate);
        aMap.getUiSettings().setScaleControlsEnabled(true);//显示比例尺
        // The geocoder must exist before the location listener is set, because onMyLocationChange
        // uses it on the first fix.
        geocodeSearch = new GeocodeSearch(getPageContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMyLocationChangeListener(this);
    }

    private void initSearchBar() {
        View searchBarView = View.inflate(getPageContext(), R.layout.gc_search_bar, null);
        LinearLayout container = getViewByID(searchBarView, R.id.ll_search_area);
        EditText searchKeyText = getViewByID(searchBarView, R.id.et_gc_search_key);
        TextView confirmBtn = getViewByID(searchBarView, R.id.tv_gc_title_right);
        TextView searchBtn = getViewByID(searchBarView, R.id.btn_gc_search);
        searchKeyText.setCursorVisible(false);
        searchKeyText.setFocusable(false);
        searchKeyText.setFocusableInTouchMode(false);
        searchKeyText.setHint(R.string.gc_mall_search_hint);
        confirmBtn.setText(R.string.gc_report_confirm_location);
        searchBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        searchKeyText.setOnClickListener(this);
        searchBtn.setVisibility(View.VISIBLE);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getPageContext(), 48)));
        getTopContainer().removeAllViews();
        getTopContainer().setOrientation(LinearLayout.VERTICAL);
        getTopContainer().addView(searchBarView);
    }


    @Override
    public void initValues() {
        initMap();
        initSearchBar();


            // Missing string extras come back null, and the concatenation on the label then shows
            // the text "null"; missing lat and lon fall back to 0.
            provinceName = getIntent().getStringExtra("province_name");
            cityName = getIntent().getStringExtra("city_name");
            districtName = getIntent().getStringExtra("district_name");
            String address = getIntent().getStringExtra("address");
            addressView.setText(districtName + address);
            latitude = getIntent().getDoubleExtra("lat", 0);
            longitude = getIntent().getDoubleExtra("lon", 0);
            LatLng latLng = new LatLng(latitude, longitude);
            // Both branches end with exactly one marker at latLng; the else branch removes the old
            // one first.
            if (marker == null) {
                marker = aMap.addMarker(
                        new MarkerOptions().position(latLng));
            } else {
                marker.remove();
                marker = aMap.addMarker(
                        new MarkerOptions().position(latLng));
            }
            // Set even if lat and lon were absent, so confirm works at once and may return 0, 0.
            located = true;
            // Camera at zoom 17, tilted 30 degrees and rotated 30 degrees.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition
                    (new CameraPosition(latLng, 17, 30, 30)));


    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.gc_map_main, null);
        mapView = getViewByID(view, R.id.map_map_main);
        addressView = getViewByID(view, R.id.tv_map_address);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10 are handled; unlike initValues, this keeps the previous
        // provinceName and cityName.
        if (RESULT_OK == resultCode && 10 == requestCode) {
            if (data != null) {
                districtName = data.getStringExtra("district_name");
                String address = data.getStringExtra("address");
                addressView.setText(districtName + address);
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
                LatLng latLng = new LatLng(latitude, longitude);
                if (marker == null) {
                    marker = aMap.addMarker(
                            new MarkerOptions().position(latLng));
                } else {
                    marker.remove();
                    marker = aMap.addMarker(
                            new MarkerOptions().position(latLng));
                }
                located = true;
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition
                        (new CameraPosition(latLng, 17, 30, 30)));
            }
        }
    }

    /**
     * Forward geocoding is never requested here, so this stays empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Receives the answer to the query started in onMyLocationChange.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed search (no network) hands back no result.
        if (result == null || result.getRegeocodeAddress() == null) return;
        String address = result.getRegeocodeAddress().getFormatAddress();
        // The city also goes to the session under "city_name", separate from the values returned
        // on confirm.
        UserSession.putString(getPageContext(), "city_name", result.getRegeocodeAddress().getCity());
        provinceName = result.getRegeocodeAddress().getProvince();
        cityName = result.getRegeocodeAddress().getCity();
        districtName = result.getRegeocodeAddress().getDistrict();
        // Unlike the other routes, the label shows the full formatted address rather than district
        // plus address.
        addressView.setText(address);
    }

    @Override
    public void processHandlerMsg(Message msg) {

    }

    @Override
    public void onMyLocationChange(Location location) {
        if (firstLocation) {
            LatLonPoint mLatLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 500, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            // The query is asynchronous, so the coordinates and located are set right away; a
            // confirm before the answer arrives returns the coordinates with whatever names were
            // set earlier.
            geocodeSearch.getFromLocationAsyn(query);
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            located = true;
            firstLocation = false;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gc_title_right:
                // Coordinates are stored as text, so 31.23 + "" becomes "31.23".
                if (located) {
                    UserSession.putString(getPageContext(), "la", latitude + "");
                    UserSession.putString(getPageContext(), "lo", longitude + "");
                    UserSession.putString(getPageContext(), "district_name", districtName);
                    Intent data = new Intent();
                    data.putExtra("province_name", provinceName);
                    data.putExtra("city_name", cityName);
                    data.putExtra("district_name", districtName);
                    data.putExtra("lat", latitude);
                    data.putExtra("lon", longitude);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            // Neither the search button nor the search field calls setResult, so the caller gets
            // RESULT_CANCELED.
            case R.id.btn_gc_search:
                finish();
                break;
            case R.id.et_gc_search_key:
                finish();
                break;
        }
    }
}
