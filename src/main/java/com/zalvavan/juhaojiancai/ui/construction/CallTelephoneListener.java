/*
 * Click handler that dials the telephone number held in the activity's loaded personal info.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.text.TextUtils;
import android.view.View;

/**
 * 拨打电话
 */
class CallTelephoneListener implements View.OnClickListener {

    final UserWorkerPersonInfoActivity activity;

    CallTelephoneListener(UserWorkerPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty number does nothing, but personalInfo itself must already be loaded
        // because it is read without a check.
        if (!TextUtils.isEmpty(activity.personalInfo.getTelephone())) {
            activity.dialPhone(activity.personalInfo.getTelephone());
        }
    }
}
