/*
 * Counts down the activity's remaining time. While time is left, each tick shows a label plus the
 * formatted duration; when the timer finishes, the page reloads.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.CountDownTimer;

import com.zalvavan.juhaojiancai.common.CommonUtils;

class GoodsCountDownTimer extends CountDownTimer {
    final ShopsGoodsInfoActivity activity;

    GoodsCountDownTimer(ShopsGoodsInfoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The activity's stored timer is cancelled before the page reloads.
        if(this.activity.countdownTimer != null) {
            this.activity.countdownTimer.cancel();
        }

        this.activity.onPageLoad();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // leftTime goes down by one on every tick, without using millisUntilFinished. At 0 or
        // below, the label is left unchanged.
        --this.activity.leftTime;
        if(this.activity.leftTime > 0L) {
            String text = this.activity.getString(2131755225) + CommonUtils.formatDuration(this.activity.leftTime);
            this.activity.activityStatusText.setText(text);
        }

    }
}
