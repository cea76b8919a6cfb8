/*
 * Click handler for one goods row in an order: it opens ShopsGoodsInfoActivity with the captured
 * model's goods id as goods_id and order_source set to "1".
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.content.Intent;
import android.view.View;

import com.zalvavan.juhaojiancai.model.shops.ShopsOrderGoodsInfoModel;

class OrderGoodsClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;
    /**
     * Fixed at construction, so each row needs its own listener instance to open the right goods.
     */
    final ShopsOrderGoodsInfoModel model;


    OrderGoodsClickListener(UserOrderInfoActivity activity, ShopsOrderGoodsInfoModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getPageContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goods_id", model.getGoods_id());
        intent.putExtra("order_source", "1");
        activity.startActivity(intent);
    }
}
