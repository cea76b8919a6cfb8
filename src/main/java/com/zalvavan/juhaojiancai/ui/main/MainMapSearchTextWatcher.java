/*
 * Drives the search result list from the search box text. When the text becomes empty, the list is
 * reset to a new empty adapter; otherwise every change calls the activity's doSearch.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.amap.api.services.core.PoiItem;
import com.zalvavan.juhaojiancai.adapter.main.PoiAdapter;

import java.util.ArrayList;

/**
 * 搜索框输入监听
 */
class MainMapSearchTextWatcher implements TextWatcher {

	final MainMapSearchResultActivity activity;
	MainMapSearchTextWatcher(MainMapSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence keyWord, int arg1, int arg2, int arg3) {
		if (TextUtils.isEmpty(String.valueOf(keyWord))) {
			// poiItems and the adapter are replaced together, so item clicks keep reading from the
			// list that is actually shown.
			activity.poiItems = new ArrayList<PoiItem>();
			PoiAdapter poiAdapter = new PoiAdapter(activity.getPageContext(), activity.poiItems);
			activity.resultList.setAdapter(poiAdapter);
		} else {
			activity.doSearch();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

}
