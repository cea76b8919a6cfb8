/*
 * Background load of one level of the region picker (1, 2 or 3) for MainMapSearchResultActivity.
 * It fetches regions by keyword and level and stores the parsed list in the matching page field.
 * On code 100 it posts a message whose what and arg1 both equal the level.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.base.data.AddressApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.main.GcChooseAddressModel;

import java.util.List;

class MainMapRegionLoadTask implements Runnable {

	final MainMapSearchResultActivity activity;
	final String keyword;
	final int level;

	MainMapRegionLoadTask(MainMapSearchResultActivity activity, String keyword, int level) {
		this.activity = activity;
		this.keyword = keyword;
		this.level = level;
	}

	@Override
	public void run() {
		String json = AddressApi.getRegionList(keyword, level + "");
		List<GcChooseAddressModel> addressModels= JsonParseUtils.parseList("code", "result", GcChooseAddressModel.class, json, true);
		// The list is stored before the code check, so a failed load still replaces that page's
		// list; a level outside 1 to 3 stores nothing.
		if(1==level){
			activity.firstPageAddresses=addressModels;
		}else if (2==level) {
			activity.secondPageAddresses=addressModels;
		}else if (3==level) {
			activity.thirdPageAddresses=addressModels;
		}
		int code = ResponseCodeParser.getResponseCode(json);
		// No message is sent when the code is not 100, so the activity gets no callback for that
		// load; for example, level 2 sends what 2 and arg1 2.
		if (100 == code) {
			Message handler = activity.getNewHandlerMessage();
			if (1 == level) {
				handler.what = 1;
			}
			if (2 == level) {
				handler.what = 2;
			}
			if (3 == level) {
				handler.what = 3;
			}
			handler.arg1 = level;
			activity.sendHandlerMessage(handler);
		}
	}
}
