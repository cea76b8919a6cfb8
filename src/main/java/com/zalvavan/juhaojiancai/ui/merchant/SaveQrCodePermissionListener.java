/*
 * Dialog click that saves the merchant QR code image. checkPermissions gets the storage write
 * permission and a message string, and saveQrCodeImage runs only when that call returns false.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

class SaveQrCodePermissionListener implements HHDialogListener {
    final ShopsMerchantInfoActivity activity;

    SaveQrCodePermissionListener(ShopsMerchantInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        String storageRequest = "android.permission.WRITE_EXTERNAL_STORAGE";

        if (!activity.checkPermissions(new String[]{storageRequest}, activity.getString(2131755669))) {
            activity.saveQrCodeImage();
        }
    }
}
