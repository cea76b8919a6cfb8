/*
 * Dialog button handler whose click only closes the dialog, leaving the merchant order list and
 * its selected order unchanged.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 点击后隐藏对话框的监听器
 */
class MerchantOrderDismissListener implements HHDialogListener {

    private final MerchantOrderListFragment fragment;

    MerchantOrderDismissListener(MerchantOrderListFragment context) {
        fragment = context;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
