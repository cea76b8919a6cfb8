/*
 * Background task that downloads the merchant QR code from the model's merchant_qrcode address to
 * the local path qrCodeUrl. Success posts message 20 with a string resource joined to that path
 * and notifies the media scanner; failure posts 30 with no payload.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Message;

import com.albetia.hhbaseutils.AndroidUtils;

class SaveQrCodeTask implements Runnable {
    final ShopsMerchantInfoActivity activity;
    final String qrCodeUrl;

    SaveQrCodeTask(ShopsMerchantInfoActivity activity, String qrCodeUrl) {
        this.activity = activity;
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    public void run() {
        // merchantModel and its merchant info must already be loaded, since both are dereferenced
        // here without checks.
        boolean isSuccess = com.albetia.hhbaseutils.FileDownloader.download(activity.merchantModel.getMerchant_info().getMerchant_qrcode(), qrCodeUrl);
        Message msg = activity.getHandler().obtainMessage();
        if (isSuccess) {
            msg.what = 20;
            msg.obj = activity.getString(2131755215) + qrCodeUrl;
            // After a successful save the file path is handed on to AndroidUtils.notifyMediaScanner.
            AndroidUtils.notifyMediaScanner(activity, qrCodeUrl);
        } else {
            msg.what = 30;
        }
        activity.sendHandlerMessage(msg);
    }
}
