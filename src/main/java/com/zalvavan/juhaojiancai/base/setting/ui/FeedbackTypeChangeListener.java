/*
 * Maps the checked radio button of the feedback form to a type code from "1" to "4" in
 * FeedbackActivity.feedbackType, which FeedbackSubmitTask later sends. The id is compared with
 * each button's view id in turn. An id that matches none leaves the previous type in place.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import com.zalvavan.juhaojiancai.base.setting.view.MyRadioGroup;

class FeedbackTypeChangeListener implements MyRadioGroup.RadioCheckedListener {
    final FeedbackActivity activity;
    FeedbackTypeChangeListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioChecked(MyRadioGroup group, int id) {
        if (activity.radioFirst.getId() == id) {
            activity.feedbackType = "1";
        } else if (activity.radioSecond.getId() == id) {
            activity.feedbackType = "2";
        } else if (activity.radioThird.getId() == id) {
            activity.feedbackType = "3";
        } else if (activity.radioFourth.getId() == id) {
            activity.feedbackType = "4";
        }
    }
}
