/*
 * Acts on a decoded QR code. Download links with a goods key open the goods page, and other keyed
 * download links open a merchant page. Any non-URL text is sent to the server on a background
 * thread. The server reply comes back through the activity's handler, which closes the progress
 * dialog and shows the outcome.
 */
package com.zalvavan.utils.qrcode;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DateUtils;
import com.albetia.hhbaseutils.DecodeUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.huahansoftqrcodeutils.activity.BaseCaptureActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import java.net.URLDecoder;

/**
 * 扫一扫模块
 */
public final class CaptureActivity extends BaseCaptureActivity {

    @Override
    protected void handleDecodeResult(String result) {
        LogUtils.log("qrcode", "result==" + result);
        // An empty scan result closes the scanner at once.
        if (TextUtils.isEmpty(result)) {
            finish();
            return;
        }
        // 判断是否是二维码里的下载链接
        if (DateUtils.isUrl(result)) {
            // After the prefix is removed the rest is a query such as "goodsid=..." or another
            // eleven-character key; up to eight characters are taken for the key check below.
            String query = result.replace("http://web.shop.example/download.html?", "");
            if (query.length() > 0) {
                // 判断是否是商品下载的链接
                String key = query.substring(0, Math.min(8, query.length()));
                if ("goodsid=".equals(key)) {
                    // For a query of "goodsid=abc", the part after the eight-character key, "abc",
                    // is URL-decoded first and then passed through DecodeUtils.decode before being
                    // used as the goods id.
                    String goodsId = DecodeUtils.decode(URLDecoder.decode(query.substring(8, query.length())));
                    Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
                    intent.putExtra("goods_id", goodsId);
                    // The goods page is told that the order source is "1".
                    intent.putExtra("order_source", "1");
                    startActivity(intent);
                    finish();
                } else if (query.length() >= 11 && !query.equals(result)) {
                    // Any other key after the prefix is taken as eleven characters long and its value
                    // is read as a shop id; a shorter remainder or another URL is ignored.
                    String shopsId = DecodeUtils.decode(URLDecoder.decode(query.substring(11, query.length())));
                    Intent intent = new Intent(getPageContext(), ShopsMerchantInfoActivity.class);
                    intent.putExtra("merchant_id", shopsId);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            // Non-URL codes, for example an order verification code, take the server submission
            // path.
            submitScanResult(result);
        }
    }

    /**
     * 提交扫描结果
     */
    private void submitScanResult(String result) {
        // The progress dialog is not cancellable and stays until processHandlerMsg dismisses it.
        TipManager.getInstance().showDialog(getPageContext(), R.string.seller_data_submit, false);
        new Thread(new ScanResultTask(this, result)).start();
    }

    /**
     * 处理handler传过来的消息
     */
    @Override
    public void processHandlerMsg(Message msg) {
        super.processHandlerMsg(msg);
        // The dialog is dismissed for every message, before checking what, so it never stays open
        // after a reply.
        TipManager.getInstance().dismissDialog();
        int what = msg.what;
        // What 0 is the value ScanResultTask sends, and arg1 carries the parsed response code.
        if (what == 0) {
            int arg1 = msg.arg1;
            // Code 100 counts as success: the server message is shown, RESULT_OK is returned to
            // the caller and the scanner closes; -1 shows a fixed QR error, and any other code
            // shows the server message while the scanner stays open.
            if (100 == arg1) {
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                setResult(RESULT_OK);
                finish();
            } else if (-1 == arg1) {
                TipManager.getInstance().showToast(getPageContext(), R.string.qr_code_error);
            } else {
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
            }
        }
    }
}
