/*
 * Handles the start button on the red-bag page. A signed-out user is sent to the login screen. A
 * signed-in user starts a new draw when no game is running. A tap while a game is running and
 * within 5000 ms of activity.startTime only shows a tip toast.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.view.View;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.ui.user.login.UserLoginActivity;

class PumpRedBagClickListener implements View.OnClickListener {

    final PumpRedBagActivity activity;

    PumpRedBagClickListener(PumpRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.isLoggedIn(activity.getPageContext())) {
            if (activity.panelView.isGameRunning()) {
                // 5秒内重复点击时提示
                if (System.currentTimeMillis() - activity.startTime < 5000) {
                    com.albetia.hhbaseutils.TipManager.getInstance().showToast(activity.getPageContext(), R.string.pumpred_tip);
                    return;
                }
            } else {
                // 开始抽取红包
                activity.startPump();
            }
        } else {
            activity.startActivity(new Intent(activity.getPageContext(), UserLoginActivity.class));
        }
    }

}
