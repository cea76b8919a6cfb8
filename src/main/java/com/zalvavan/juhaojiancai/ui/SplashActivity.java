/*
 * The launcher screen. It shows the logo and a line of text with two clickable agreement links,
 * then moves on to the main screen once a countdown ends. The countdown is built again in every
 * onResume and cancelled in every onPause, so it restarts from the full time after the user
 * returns from an agreement page. jumpToMain ends it early by running its finish step directly.
 */
package com.zalvavan.juhaojiancai.ui;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;

/**
 * The launcher: logo and the agreement links, then after a short countdown the main screen. The
 * countdown runs only while the splash is in front, so reading an agreement holds it.
 */
public class SplashActivity extends BaseSplashActivity {

    /**
     * 3000 ms with the 1000 ms tick set in onResume gives three ticks before the timer finishes.
     */
    private static final long SPLASH_MILLIS = 3000;

    /**
     * A new timer is made in each onResume; onPause cancels it, and onResume always runs before
     * onPause.
     */
    private SplashCountDownTimer countDownTimer;

    /** A link in the agreement line: plain colour, no underline. */
    abstract class ClickableLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // The theme colour replaces the default link colour, and turning off underlining
            // leaves coloured text only.
            ds.setColor(getResources().getColor(R.color.app_theme_color));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public View initView() {
        return View.inflate(getPageContext(), R.layout.activity_splash, null);
    }

    @Override
    public void initValues() {
        // The base layout's top bar is hidden so the splash fills the screen.
        getTopContainer().setVisibility(View.GONE);
        TextView agreementText = getViewByID(getBaseContainerLayout(), R.id.tv_splash_agreement);
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.splash_agreement_prefix));
        // Each link is a ClickableSpan over its own text, joined by the prefix and the "and"
        // string.
        appendLink(text, getString(R.string.splash_user_agreement), new SplashRetryClickListener(this));
        text.append(getString(R.string.splash_agreement_and));
        appendLink(text, getString(R.string.splash_privacy_policy), new SplashEnterClickListener(this));
        agreementText.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the spans, so the links
        // would not respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLink(SpannableStringBuilder text, String link, ClickableSpan span) {
        // The span covers exactly the appended link: a 5-character prefix and a 4-character link
        // give the range 5 to 9.
        int start = text.length();
        text.append(link);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting from the full time means that leaving for an agreement page and coming back
        // gives a fresh three seconds.
        countDownTimer = new SplashCountDownTimer(this, SPLASH_MILLIS, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onPause() {
        // Cancelling here keeps the timer from finishing while another page is in front.
        countDownTimer.cancel();
        super.onPause();
    }

    /** Ends the countdown now. */
    @Override
    void jumpToMain() {
        // Cancelling first stops the timer from calling onFinish again on its own after this
        // direct call.
        countDownTimer.cancel();
        countDownTimer.onFinish();
    }

    void openPrivacyPolicy() {
        // The helper id is passed as is to WebViewHelperActivity, which loads the page for that
        // id.
        openHelperPage(R.string.splash_privacy_policy, "16");
    }

    void openUserAgreement() {
        openHelperPage(R.string.splash_user_agreement, "10");
    }

    /** The agreements are the server's explanation pages, as the register screen's link opens them. */
    private void openHelperPage(int title, String helperId) {
        // WebViewHelperActivity reads its title and the page to show from the "title" and
        // "helper_id" extras.
        Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
        intent.putExtra("title", getString(title));
        intent.putExtra("helper_id", helperId);
        startActivity(intent);
    }

    @Override
    public void processHandlerMsg(Message msg) {
    }
}
