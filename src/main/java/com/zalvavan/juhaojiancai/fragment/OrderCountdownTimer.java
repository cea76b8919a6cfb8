/*
 * Countdown that keeps its own second counter in MainFragment.countDownSeconds and decrements it
 * once per tick regardless of millisUntilFinished. It shows the count as hours, minutes and
 * seconds in three text views. When the timer finishes it cancels the fragment's countDownTimer
 * and reloads the page data.
 */
package com.zalvavan.juhaojiancai.fragment;

import android.os.CountDownTimer;

class OrderCountdownTimer extends CountDownTimer {
    final MainFragment owner;

    OrderCountdownTimer(MainFragment mainFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = mainFragment;
    }

    @Override
    public void onFinish() {
        if (null != owner.countDownTimer)
            owner.countDownTimer.cancel();

        owner.loadPageData();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.countDownSeconds--;
        // At zero or below, the views keep their last text.
        if (owner.countDownSeconds > 0) {
            // E.g. 3725 s gives 1 h, 125 / 60 = 2 min and 5 s, shown as "01", "02", "05"; hours
            // above 99 keep all their digits.
            long hour = owner.countDownSeconds / 3600;
            long minute = (owner.countDownSeconds % 3600) / 60;
            long second = owner.countDownSeconds % 60;

            String hourStr = hour <= 9 ? "0" + hour : hour + "";
            String minuteStr = minute <= 9 ? "0" + minute : minute + "";
            String secondStr = second <= 9 ? "0" + second : second + "";

            owner.tipView.setText(hourStr);
            owner.middleView.setText(minuteStr);
            owner.extraView.setText(secondStr);
        }
    }
}
