/*
 * Share dialog click that builds a share model from the loaded merchant, with its name as the
 * title and its QR code address as the image. It sets setSinaShareType to 1 and passes the model
 * to the activity's share with target 3; merchantModel must be loaded first.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;
import com.albetia.hhbaseutils.model.HHShareModel;

class ShareSinaListener implements HHDialogListener {
    final ShopsMerchantInfoActivity activity;

    ShareSinaListener(ShopsMerchantInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        HHShareModel shareModel = new HHShareModel();
        shareModel.setTitle(activity.merchantModel.getMerchant_info().getMerchant_name());
        shareModel.setSinaShareType(1);
        shareModel.setImageUrl(activity.merchantModel.getMerchant_info().getMerchant_qrcode());
        activity.share(3, shareModel);
    }
}
