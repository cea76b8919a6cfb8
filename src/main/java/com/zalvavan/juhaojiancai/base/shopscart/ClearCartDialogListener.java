/*
 * Confirm handler for the delete-selected dialog: it closes the dialog, then has the fragment's
 * presenter delete the checked goods for the session's user. It reaches the presenter through the
 * fragment's package-private field, so it must stay in this package.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.zalvavan.juhaojiancai.common.UserSession;

class ClearCartDialogListener implements HHDialogListener {
    final ShopsCartFragment fragment;

    ClearCartDialogListener(ShopsCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        // 删除选中的商品
        fragment.presenter.deleteCheckedGoods(UserSession.getUserId(
                fragment.getPageContext()));
    }
}
