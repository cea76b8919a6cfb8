/*
 * Reports the chosen SKU id with two buy counts and a buy flag.
 */
package com.zalvavan.juhaojiancai.imp;

/**
 * 商品选择完之后回调
 */
public interface OnGoodsChooseOkListener {
    public void onChooseOk(String choosedSKUId, int buyCount, int requestBuyCount, int isbuy);
}
