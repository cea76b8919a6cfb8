/*
 * Share dialog click that builds a share model from the loaded merchant's name and QR code
 * address, with setWxShareType 1, and passes it to the activity's share with target 1. It differs
 * from ShareWeChatListener only in that target index; merchantModel must be loaded first.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.albetia.hhbaseutils.model.HHShareModel;

class ShareWeChatMomentsListener implements HHDialogListener {
    final ShopsMerchantInfoActivity activity;

    ShareWeChatMomentsListener(ShopsMerchantInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        HHShareModel shareModel = new HHShareModel();
        shareModel.setTitle(activity.merchantModel.getMerchant_info().getMerchant_name());
        shareModel.setWxShareType(1);
        shareModel.setImageUrl(activity.merchantModel.getMerchant_info().getMerchant_qrcode());
        activity.share(1, shareModel);
    }
}
