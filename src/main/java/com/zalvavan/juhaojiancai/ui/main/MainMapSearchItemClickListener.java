/*
 * Turns a tapped search result into an Intent for MainMapActivity. The Intent carries its
 * latitude, longitude, snippet, and province, city and district names. It then starts that
 * activity for a result with request code 10.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 点击item地址回传信息
 */
class MainMapSearchItemClickListener implements OnItemClickListener {

	final MainMapSearchResultActivity activity;
	MainMapSearchItemClickListener(MainMapSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		Intent intent = new Intent(activity.getPageContext(), MainMapActivity.class);
		// position indexes poiItems directly, so the adapter must be showing that same list for
		// the row and the data to match.
		intent.putExtra("lat", activity.poiItems.get(position).getLatLonPoint().getLatitude());
		intent.putExtra("lon", activity.poiItems.get(position).getLatLonPoint().getLongitude());
		intent.putExtra("address", activity.poiItems.get(position).getSnippet());
		intent.putExtra("province_name",activity.poiItems.get(position).getProvinceName());
		intent.putExtra("city_name",activity.poiItems.get(position).getCityName());
		intent.putExtra("district_name",activity.poiItems.get(position).getAdName());
		activity.startActivityForResult(intent, 10);
		
	}

}
