/*
 * Records a sign-in for the current user in the background and reports the server message on the
 * activity's handler. Code 100 sends what 2, and any other code takes ResponseParser's error path.
 */
package com.zalvavan.juhaojiancai.ui.main;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * 幸运大转盘的签到任务
 */
class LuckTurnTableLoadTask implements Runnable {

	final LuckTurnTableActivity activity;
	LuckTurnTableLoadTask(LuckTurnTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		String userId = UserSession.getUserId(activity.getPageContext());
		String json = UserApi2.addSignInRecord(userId);
		int code = ResponseCodeParser.getResponseCode(json);
		String msg = ResponseParser.parseMessage(json);
		// Code 100 is passed along as arg1 with the message text.
		if (100 == code) {
			ResponseParser.sendHandlerMessage(activity.getHandler(), 2, code, msg);
		} else {
			ResponseParser.sendErrorMessage(activity.getHandler(), code, msg);
		}

	}

}
