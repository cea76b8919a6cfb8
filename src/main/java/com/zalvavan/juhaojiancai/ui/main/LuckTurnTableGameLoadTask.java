/*
 * Background job that fetches the wheel game's main data for the logged-in user and parses it into
 * the activity's gameModel. It then posts message what 0 with the raw response code in arg1.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.data.LuckTurnTableApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.luckpan.GameMainModel;
import com.zalvavan.juhaojiancai.common.UserSession;

/**
	 * 幸运大转盘的后台加载
	 */
	class LuckTurnTableGameLoadTask implements Runnable {

		final LuckTurnTableActivity activity;
		LuckTurnTableGameLoadTask(LuckTurnTableActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			String userId = UserSession.getUserId(activity.getPageContext());
			String json = LuckTurnTableApi.getGameMain(userId);
			int resultCode = ResponseCodeParser.getResponseCode(json);
			// The code is not checked before parsing, so gameModel is replaced on every outcome;
			// the handler gets the code through arg1 to decide what the model means.
			activity.gameModel = JsonParseUtils.parseModel(GameMainModel.class, json);
			Message handler = activity.getNewHandlerMessage();
			handler.what = 0;
			handler.arg1 = resultCode;
			activity.sendHandlerMessage(handler);
		}

	}
