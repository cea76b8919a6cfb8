/*
 * Screen that shows a help or explanation page in a WebView. When the launching intent carries a
 * url, the page counts as loaded at once. Otherwise onPageLoad starts HelperLinkLoader, and its
 * message 0 moves the screen to success or failure. initValues loads url with JavaScript enabled
 * and keeps the view hidden until WebViewPageFinishClient fades it in.
 */
package com.zalvavan.juhaojiancai.ui;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseWebActivity;
import com.zalvavan.juhaojiancai.R;

public class WebViewHelperActivity extends HHBaseWebActivity {
    WebView webView;
    String url;

    /**
     * Returns true only when the intent supplies a non-empty url, after switching the state to
     * SUCCESS.
     */
    @Override
    public boolean initOnCreate() {
        setPageTitle(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            changeLoadState(HHLoadState.SUCCESS);
            return true;
        }
        return false;
    }

    /**
     * A missing or empty helper_id makes the loader fall back to the general help URL.
     */
    private void loadHelperLink() {
        String helperId = getIntent().getStringExtra("helper_id");
        new Thread(new HelperLinkLoader(this,helperId)).start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initValues() {
        AlphaAnimation aa = new AlphaAnimation(0, 1);
        aa.setDuration(800);
        aa.setFillAfter(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // hidden until the page has finished loading, then faded in
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WebViewPageFinishClient(this,aa));
    }



    @Override
    public void initListeners() {

    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), 2131492932, null);
        webView = getViewByID(view,R.id.webView1);
        return view;
    }

    @Override
    public void onPageLoad() {
        loadHelperLink();
    }

    /**
     * Back first steps through the WebView's own history and leaves the screen only when there is
     * none.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only message 0 is handled. Code 100 means url has been set; every other code, including -1,
     * shows the failed state.
     */
    @Override
    public void processHandlerMsg(Message msg) {
        if (msg.what == 0) {
            switch (msg.arg1) {
                case -1:
                    changeLoadState(HHLoadState.FAILED);
                    break;
                case 100:
                    changeLoadState(HHLoadState.SUCCESS);
                    break;
                default:
                    changeLoadState(HHLoadState.FAILED);
                    break;
            }
        }
    }
}
