/*
 * WebView client that, once a page finishes loading, marks the helper screen as loaded, makes its
 * WebView visible and starts the fade-in animation it was given.
 */
package com.zalvavan.juhaojiancai.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albetia.hhbaseutils.model.HHLoadState;

class WebViewPageFinishClient extends WebViewClient {

    final WebViewHelperActivity activity;
    final AlphaAnimation aa;

    WebViewPageFinishClient(WebViewHelperActivity activity, AlphaAnimation aa) {
        this.activity = activity;
        this.aa = aa;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.changeLoadState(HHLoadState.SUCCESS);
        activity.webView.setVisibility(View.VISIBLE);
        // Attaching aa and then starting it fades the view from transparent to opaque over the
        // animation's duration.
        activity.webView.setAnimation(aa);
        aa.start();
    }

}
