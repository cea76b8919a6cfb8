/*
 * Runs the rush-buy request, stores the parsed model on the activity, and sends message 0 with the
 * parsed response code in arg1.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.main.MainRushBuyModel;

/**
 * 获取抢购详情数据
 */
class RushBuyDataLoader implements Runnable {

	final ShopsRushBuyActivity activity;

	RushBuyDataLoader(ShopsRushBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String json = ApiRequestBuilder.getRushBuyUrl();
		// Stored before the message goes out, so code handling message 0 finds the model already
		// in place.
		activity.rushBuyData = JsonParseUtils.parseModel(MainRushBuyModel.class, json);
		int code = ResponseCodeParser.getResponseCode(json);
		// 发送数据
		Message msg = activity.getNewHandlerMessage();
		msg.what = 0;
		msg.arg1 = code;
		activity.sendHandlerMessage(msg);
	}
}
