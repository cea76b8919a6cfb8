// Stands in for the QR library's capture screen (camera and decoder): the device is the camera and hands it the text of the code it scanned.
package com.zalvavan.huahansoftqrcodeutils.activity;

import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;

public abstract class BaseCaptureActivity extends HHBaseActivity {

    /** The capture screen the camera delivers to: the one in front. */
    private static BaseCaptureActivity front;

    /** The camera read a code whose text is text; false when no capture screen is in front. */
    public static boolean scan(String text) {
        if (front == null) return false;
        front.handleDecodeResult(text);
        return true;
    }

    /** The camera preview: nothing to draw here. */
    @Override
    public View initView() {
        return new FrameLayout(this);
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.scan_title);
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        front = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (front == this) front = null;
    }

    /** The text of the code read. */
    protected abstract void handleDecodeResult(String result);

    @Override
    public void processHandlerMsg(Message msg) {
    }
}
