/*
 * Share-option handler that builds the same model as ShareWxDialogListener, with share_title,
 * qr_code_img and setWxShareType(1), and differs only by calling activity.share on channel 1
 * instead of 0. The dialog is left open here.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.albetia.hhbaseutils.model.HHShareModel;

class ShareWxMomentsDialogListener  implements HHDialogListener {
    final ShopsGoodsInfoActivity activity;

    ShareWxMomentsDialogListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        HHShareModel shareModel = new HHShareModel();
        shareModel.setTitle(activity.goodsInfo.getShare_title());
        shareModel.setWxShareType(1);
        shareModel.setImageUrl(activity.goodsInfo.getQr_code_img());
        activity.share(1, shareModel);
    }
}
