/*
 * Thread that loads the wheel's option list for the current user. The server message is written to
 * activity.drawId on every outcome. On code 100 the response is also parsed into winningOption and
 * message what 1 is sent; otherwise the error path carries the same text.
 */
package com.zalvavan.juhaojiancai.ui.main;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.data.LuckTurnTableApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.luckpan.GameOptionListModel;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
 * 幸运大转盘的后台获取子选项
 */
	class LuckTurnTableOptionLoadThread extends Thread {

		final LuckTurnTableActivity activity;
		LuckTurnTableOptionLoadThread(LuckTurnTableActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			String userId = UserSession.getUserId(activity.getPageContext());
			String json = LuckTurnTableApi.getGameOptionList(userId);
			int code = ResponseCodeParser.getResponseCode(json);
			// Set before the code check, so drawId also holds the text of a failed response.
			activity.drawId = ResponseParser.parseMessage(json);
			if (100 == code) {
				activity.winningOption = JsonParseUtils.parseModel(GameOptionListModel.class, json);
				ResponseParser.sendHandlerMessage(activity.getHandler(), 1, code, activity.drawId);
			} else {
				ResponseParser.sendErrorMessage(activity.getHandler(), code, activity.drawId);
			}
		}

	}
