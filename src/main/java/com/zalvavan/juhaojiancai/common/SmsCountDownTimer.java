/*
 * Countdown for the SMS-code button. Each tick disables the text view and shows the whole seconds
 * left, and finishing restores the "obtain verification" text and makes it clickable again.
 */
package com.zalvavan.juhaojiancai.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;

class SmsCountDownTimer extends CountDownTimer {
    final CountDownController owner;
    final TextView textView;
    final Context context;

    SmsCountDownTimer(CountDownController owner, long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onFinish() {
        this.textView.setText(R.string.obtain_verification);
        // Re-enabling clicks only here keeps the user from requesting another code mid-countdown.
        this.textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabling on every tick, not once, means the view is locked from the first tick on even
        // if it was clickable when the timer started.
        this.textView.setClickable(false);
        // Integer division truncates: 59,500 ms left shows 59, and anything under 1,000 ms shows
        // 0.
        String text = String.format(this.context.getString(R.string.show_sec_sms), new Object[]{Long.valueOf(millisUntilFinished / 1000L)});
        this.textView.setText(text);
    }
}
