/*
 * Share-option handler that builds an HHShareModel from the activity's goodsInfo, with share_title
 * as title, qr_code_img as image and setQqShareType(0), and passes it to activity.share on channel
 * 2. goodsInfo must already be loaded; the dialog is not dismissed here.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.albetia.hhbaseutils.model.HHShareModel;

class ShareQqDialogListener implements HHDialogListener {
    final ShopsGoodsInfoActivity activity;

    ShareQqDialogListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        HHShareModel shareModel = new HHShareModel();
        shareModel.setQqShareType(0);
        shareModel.setTitle(activity.goodsInfo.getShare_title());
        shareModel.setImageUrl(activity.goodsInfo.getQr_code_img());
        activity.share(2, shareModel);
    }
}
