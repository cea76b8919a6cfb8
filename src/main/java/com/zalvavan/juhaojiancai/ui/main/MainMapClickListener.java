/*
 * Handles taps on the map by keeping a single marker at the tapped point and recording its
 * coordinates on MainMapActivity. It also starts an asynchronous reverse-geocode query for that
 * point and marks the activity as located.
 */
package com.zalvavan.juhaojiancai.ui.main;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * 地图点击
 */
class MainMapClickListener implements AMap.OnMapClickListener {

	 final MainMapActivity activity;

	MainMapClickListener(MainMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng arg0) {
		if (activity.marker == null) {
			activity.marker = activity.aMap.addMarker(new MarkerOptions().position(arg0));
		} else {
			// Removing the old marker before adding the new one keeps exactly one marker on the
			// map.
			activity.marker.remove();
			activity.marker = activity.aMap.addMarker(new MarkerOptions().position(arg0));
		}
		// 地图手动 后位置更新
		activity.latitude = arg0.latitude;
		activity.longitude = arg0.longitude;
		LatLonPoint point = new LatLonPoint(arg0.latitude, arg0.longitude);
		// The second argument is the search radius that RegeocodeQuery takes; the answer arrives
		// later, asynchronously, not in this method.
		RegeocodeQuery query = new RegeocodeQuery(point, 500, "autonavi");
		activity.geocodeSearch.getFromLocationAsyn(query);
		activity.located = true;

	}

}
