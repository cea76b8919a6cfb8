/*
 * Shows one dialog over an otherwise empty activity when the account has been signed in elsewhere.
 * The confirm button is the only way out, and it hands control to DialogBackCallBack.
 */
package com.zalvavan.juhaojiancai.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zalvavan.juhaojiancai.R;

/**
 * 账号在其他设备登录（被挤下线）的提示，确定后回到首页
 */
public class DiaLogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be cancelled, so the back key and taps outside it do not close it;
        // only the confirm button leaves.
        new AlertDialog.Builder(this)
                .setMessage(R.string.kicked_offline_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.hh_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback receives this activity and a null argument.
                        new DialogBackCallBack(DiaLogActivity.this).callBack(null);
                    }
                })
                .show();
    }
}
