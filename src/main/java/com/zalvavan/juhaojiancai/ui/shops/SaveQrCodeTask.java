/*
 * Downloads the goods QR code image to the given path and tells the media scanner about the file.
 * On success it reports what=30 with a text ending in the path; a failed download sends what=100
 * with arg1 -1.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.FileDownloader;

class SaveQrCodeTask implements Runnable {
    final ShopsGoodsInfoActivity activity;
    final String imagePath;

    SaveQrCodeTask(ShopsGoodsInfoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        // goodsInfo must already be loaded before this runs.
        String imageUrl = this.activity.goodsInfo.getQr_code_img();
        // 下载图片
        boolean downloaded = FileDownloader.download(imageUrl, this.imagePath);
        Message msg = this.activity.getHandler().obtainMessage();
        if(downloaded) {
            msg.what = 30;
            msg.obj = this.activity.getString(2131755215) + this.imagePath;
            // The media scan runs only after a successful download.
            AndroidUtils.notifyMediaScanner(this.activity, this.imagePath);
        } else {
            msg.what = 100;
            msg.arg1 = -1;
        }
        this.activity.sendHandlerMessage(msg);
    }
}
