/*
 * Receives the text entered in the quantity dialog and hands it to the presenter as the new
 * quantity, together with the merchant and goods positions captured when the dialog was opened.
 */
package com.zalvavan.juhaojiancai.base.shopscart;

import com.zalvavan.juhaojiancai.imp.BaseCallBack;

class ShopCartCallback implements BaseCallBack {
    final ShopsCartFragment fragment;
    final int merchantPosition;
    final int goodsPosition;

    ShopCartCallback(ShopsCartFragment fragment, int merchantPosition, int goodsPosition) {
        this.fragment = fragment;
        this.merchantPosition = merchantPosition;
        this.goodsPosition = goodsPosition;
    }

    @Override
    public void callBack(Object o) {
        // The value must be a String; any other type fails this cast.
        String newValue = (String) o;
        fragment.presenter.updateQuantity(merchantPosition, goodsPosition, newValue);
    }
}
