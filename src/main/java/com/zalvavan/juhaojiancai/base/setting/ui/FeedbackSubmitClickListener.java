/*
 * Click handler that forwards a tap to FeedbackActivity.submitFeedback, so all submit logic stays
 * in the activity.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;
    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
