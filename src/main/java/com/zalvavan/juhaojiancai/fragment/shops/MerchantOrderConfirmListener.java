/*
 * Handles the confirm button of a merchant order dialog: it closes the dialog, then asks the list
 * fragment to update the order at its selected position, passing an empty string.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

/**
 * 商家订单处理确定点击事件
 */
class MerchantOrderConfirmListener implements HHDialogListener {

    private final MerchantOrderListFragment fragment;

    MerchantOrderConfirmListener(MerchantOrderListFragment context) {
        fragment = context;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        fragment. updateMerchantOrderState
                (fragment.selectedPosition, "");
    }
}
