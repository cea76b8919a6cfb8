/*
 * Requests the hot search words for one module id, parses them into a list on the search activity,
 * then sends that activity message code 10; the list is set before the message goes out.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.model.main.MainHotSearchListModel;

/**
 * 搜索热词
 */
class HotSearchLoader implements Runnable {
	final ShopsSearchGoodsActivity activity;
	final String moduleId;

	HotSearchLoader(ShopsSearchGoodsActivity activity, String moduleId) {
		this.activity = activity;
		this.moduleId = moduleId;
	}

	@Override
	public void run() {
		String json = ApiRequestBuilder.getHotSearchUrl(moduleId);
		activity.hotSearchList = JsonParseUtils.parseList(MainHotSearchListModel.class, json);
		activity.sendHandlerMessage(10);
	}
}
