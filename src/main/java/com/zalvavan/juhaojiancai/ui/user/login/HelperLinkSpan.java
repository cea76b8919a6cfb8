/*
 * Clickable text span for the register screen: a tap opens the in-app help page with helper id
 * "10" and the user_helper_4 title, and the linked text is drawn without an underline.
 */
package com.zalvavan.juhaojiancai.ui.user.login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;

class HelperLinkSpan extends ClickableSpan {

    final UserRegisterActivity activity;

    HelperLinkSpan(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getPageContext(), WebViewHelperActivity.class);
        intent.putExtra("title", activity.getString(R.string.user_helper_4));
        intent.putExtra("helper_id", "10");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Skipping the superclass call also leaves the link color unapplied, so the text keeps its
        // surrounding color.
        ds.setUnderlineText(false);
    }
}
