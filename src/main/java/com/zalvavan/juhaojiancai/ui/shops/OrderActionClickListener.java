/*
 * Click listener for one goods row's action button in a merchant order. It forwards the row
 * model's getId value, not getGoods_id, to MerchantOrderInfoActivity.orderTalk.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.view.View;

import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;

/**
 * 点击订单操作按钮，调用 Activity 的 orderTalk 方法。
 */
class OrderActionClickListener implements View.OnClickListener {
    final MerchantOrderInfoActivity activity;
    final ShopsOrderGoodsInfoModel model;

    OrderActionClickListener(MerchantOrderInfoActivity orderActivity, ShopsOrderGoodsInfoModel goodsModel) {
        activity = orderActivity;
        model = goodsModel;
    }

    @Override
    public void onClick(View actionButton) {
        // 传入当前商品ID
        activity.orderTalk(model.getId());
    }
}
