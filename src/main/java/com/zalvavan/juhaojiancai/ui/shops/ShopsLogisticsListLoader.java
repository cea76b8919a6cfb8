/*
 * Requests the tracking list for one logistics number, parses it into a list on the logistics
 * activity, then sends message 0 with the response code in arg1.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsLogisticsListModel;

/**
 * 订单的物流信息
 */
class ShopsLogisticsListLoader implements Runnable {

	final ShopsLogisticsListActivity activity;
	final String logisticsNumber;

	ShopsLogisticsListLoader(ShopsLogisticsListActivity activity, String logisticsNumber) {
		this.activity = activity;
		this.logisticsNumber = logisticsNumber;
	}

	@Override
	public void run() {
		String json = OrderApi.getLogisticsList(logisticsNumber);
		// The list and the code are parsed separately from the same JSON, and the list is set
		// before sending, so the handler can check arg1 and then read it.
		activity.logisticsList = JsonParseUtils.parseList(ShopsLogisticsListModel.class, json);
		int code = ResponseCodeParser.getResponseCode(json);
		Message msg = activity.getNewHandlerMessage();
		msg.what = 0;
		msg.arg1 = code;
		activity.sendHandlerMessage(msg);
	}
}
