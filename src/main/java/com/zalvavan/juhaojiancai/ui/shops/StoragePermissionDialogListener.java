/*
 * Dialog handler that saves the share image only when write-external-storage permission needs no
 * request: checkPermissions gets that permission and the storage rationale string, and
 * saveShareImage runs only when it returns false. When it returns true this click does nothing
 * more, and the dialog is not dismissed here.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.zalvavan.juhaojiancai.R;

class StoragePermissionDialogListener implements HHDialogListener {
    final ShopsGoodsInfoActivity activity;

    StoragePermissionDialogListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(Dialog dialog, View v) {
        boolean needPermission = activity.checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.getString(R.string.permission_storage));
        if (!needPermission) {
            activity.saveShareImage();
        }
    }
}
