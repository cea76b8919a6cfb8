/*
 * Opens ShopsGoodsInfoActivity for one goods row of a merchant order, passing the model's goods_id
 * and a fixed order_source of "1" as Intent extras.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.content.Intent;
import android.view.View;

import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;

/**
 * 点击商品项，跳转到商品详情页。
 */
class GoodsInfoClickListener implements View.OnClickListener {
    final MerchantOrderInfoActivity activity;
    final ShopsOrderGoodsInfoModel model;

    GoodsInfoClickListener(MerchantOrderInfoActivity orderActivity, ShopsOrderGoodsInfoModel goodsModel) {
        activity = orderActivity;
        model = goodsModel;
    }

    @Override
    public void onClick(View goodsRow) {
        // 创建商品详情页Intent
        Intent intent = new Intent(activity.getPageContext(), ShopsGoodsInfoActivity.class);
        // This uses getGoods_id, whereas OrderActionClickListener sends getId to orderTalk.
        intent.putExtra("goods_id", model.getGoods_id());
        intent.putExtra("order_source", "1");
        activity.startActivity(intent);
    }
}
