/*
 * Background page load for the goods search screen. It requests the current page with the
 * activity's sort type, class ID and page index, and parses the result into homeGoodsModel. On
 * code 100 it copies out the goods list and its size. Message what 0 with the code in arg1 is sent
 * whatever the code.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsListModel;
import com.zalvavan.juhaojiancai.model.shops.ShopsHomeGoodsListModel;

class MainSearchGoodsLoadTask implements Runnable {

	final MainSearchGoodsListActivity activity;
	final String keyword;

	MainSearchGoodsLoadTask(MainSearchGoodsListActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		String json = ApiRequestBuilder.requestSearchGoods(keyword, activity.sortType, "0",
				activity.classId, activity.pageIndex);
		activity.homeGoodsModel = JsonParseUtils.parseModel(ShopsHomeGoodsListModel.class, json);
		int code = ResponseCodeParser.getResponseCode(json);
		if (100 == code) {
			// pageSize is the count on this page, or 0 when the model or list is null; for
			// example, 12 goods give 12.
			activity.newGoodsList = activity.homeGoodsModel == null ? null : activity.homeGoodsModel.getGoods_list();
			activity.pageSize = activity.newGoodsList == null ? 0 : activity.newGoodsList.size();
		}
		Message handler = activity.getNewHandlerMessage();
		handler.what = 0;
		handler.arg1 = code;
		activity.sendHandlerMessage(handler);
	}
}
