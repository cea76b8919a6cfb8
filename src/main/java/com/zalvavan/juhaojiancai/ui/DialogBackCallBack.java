/*
 * Callback that restarts the app at MainActivity in a new task, clearing every activity of the
 * current task, and then finishes the dialog activity.
 */
package com.zalvavan.juhaojiancai.ui;

import android.content.Intent;

import com.zalvavan.juhaojiancai.MainActivity;
import com.zalvavan.juhaojiancai.imp.BaseCallBack;

class DialogBackCallBack implements BaseCallBack {

    final DiaLogActivity activity;

    DialogBackCallBack(DiaLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(Object object) {
        Intent intent = new Intent(activity,
                MainActivity.class);
        // CLEAR_TASK only takes effect when NEW_TASK is also set.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
