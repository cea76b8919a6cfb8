/*
 * Share-option handler that builds an HHShareModel with goodsInfo's share_title and qr_code_img
 * and setWxShareType(1), then passes it to activity.share on channel 0. goodsInfo must already be
 * loaded; the dialog is left open here.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.albetia.hhbaseutils.model.HHShareModel;

class ShareWxDialogListener implements HHDialogListener {
    final ShopsGoodsInfoActivity activity;

    ShareWxDialogListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        HHShareModel shareModel = new HHShareModel();
        shareModel.setTitle(activity.goodsInfo.getShare_title());
        shareModel.setWxShareType(1);
        shareModel.setImageUrl(activity.goodsInfo.getQr_code_img());
        activity.share(0, shareModel);
    }
}
