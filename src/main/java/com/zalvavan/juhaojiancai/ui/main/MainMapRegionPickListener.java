/*
 * Row click handler for the three-level region picker, keeping its state in fields shared on the
 * activity. Picking a province loads its cities. Picking a city either loads its districts or,
 * when it has no children, fills the search box with province plus city and closes the popup.
 * Picking a district saves the province and city IDs and sets the district as the pending search,
 * so level 3 relies on the picks made before it.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.view.View;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.common.NumberParser;

class MainMapRegionPickListener implements AdapterViewClickListener {

	final MainMapSearchResultActivity activity;
	final int level;

	MainMapRegionPickListener(MainMapSearchResultActivity activity, int level) {
		this.activity = activity;
		this.level = level;
	}

	@Override
	public void adapterViewClick(int position, View view) {
		if (1 == level) {
			activity.provinceId = activity.firstPageAddresses.get(position).getRegion_id();
			activity.regionName = activity.firstPageAddresses.get(position).getRegion_name();
			activity.provinceName=activity.regionName;
			activity.loadAddresses(2, activity.provinceId);
		} else if (2 == level) {
			// With more than one city, the city's child count decides the next step; otherwise the
			// picked city loads level 3 without that check.
			if (activity.secondPageAddresses != null && activity.secondPageAddresses.size() > 1) {
				activity.cityId = activity.secondPageAddresses.get(position).getRegion_id();
				activity.regionName = activity.secondPageAddresses.get(position).getRegion_name();
				activity.cityName=activity.regionName;
							// The child count is parsed with 0 as the fallback, so "3" loads
							// districts while a non-numeric value like "abc" counts as no children
							// and shows the dialog.
							if(NumberParser.parseInt(activity.secondPageAddresses.get(position).getChild_count(), 0)>0){
								activity.loadAddresses(3, activity.cityId);
							}else {
								// Moving the cursor to the end of the new text lets the user keep
								// typing after the filled-in region.
								activity.searchInput.setText(activity.provinceName+activity.cityName);
								activity.searchInput.setSelection(activity.searchInput.getText().toString().length());
								// 取消dialog
								activity.addressPopup.dismiss();
								TipManager tipManager=TipManager.getInstance();
								tipManager.showDialog(activity.getPageContext(), 2131756323, false);
							}
			} else {
				activity.cityId = activity.secondPageAddresses.get(position).getRegion_id();
				activity.regionName = activity.secondPageAddresses.get(position).getRegion_name();
				activity.cityName=activity.regionName;
				activity.loadAddresses(3, activity.cityId);
			}
		} else if (3 == level) {
			activity.selectedProvinceId = activity.provinceId;
			activity.selectedCityId = activity.cityId;
			// keyword gets the region ID, while pendingKeyword gets the display name used in the
			// search box text.
			activity.keyword = activity.thirdPageAddresses.get(position).getRegion_id();
			activity.pendingKeyword = activity.thirdPageAddresses.get(position).getRegion_name();
			activity.searchInput.setText(activity.provinceName+activity.cityName+activity.pendingKeyword);
			activity.searchInput.setSelection(activity.searchInput.getText().toString().length());
			// 取消dialog
			activity.addressPopup.dismiss();
		}
	}
}
