/*
 * Runs off the UI thread to add one coupon for the current user through UserApi2, then reports
 * back through CouponCenterListActivity's handler. Code 100 posts message what 0 with the server
 * message in obj, and any other code goes through ResponseParser's error path.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.os.Message;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * 功能：领券中心添加优惠券的后台加载
 */
class CouponCenterLoadTask implements Runnable {

	final CouponCenterListActivity activity;
	final String requestParam;
	final int index;

	CouponCenterLoadTask(CouponCenterListActivity activity, String requestParam, int index) {
		this.activity = activity;
		this.requestParam = requestParam;
		this.index = index;
	}

	@Override
	public void run() {
		String user_id = UserSession.getUserId(activity.getPageContext());
		String json = UserApi2.addUserCoupon(user_id, requestParam);
		int code = ResponseCodeParser.getResponseCode(json);
		String msg = ResponseParser.parseMessage(json);
		// Only code 100 counts as success; arg2 carries the index given to the constructor, so the
		// handler can tell which request succeeded.
		if (100 == code) {
			Message handler = activity.getHandler().obtainMessage();
			handler.what = 0;
			handler.arg2 = index;
			handler.obj = msg;
			activity.sendHandlerMessage(handler);
		} else {
			ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
		}
	}

}
