/*
 * Callback that opens MainActivity as the root of a fresh task and finishes the password screen.
 * NEW_TASK with CLEAR_TASK drops the activities of the old task, so Back cannot return to
 * settings.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.content.Intent;

import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;

class LoginSuccessCallback implements BaseCallBack {
    final PwdLoginEditActivity activity;

    LoginSuccessCallback(PwdLoginEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(Object data) {
        Intent intent = new Intent(activity.getPageContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
