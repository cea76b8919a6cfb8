/*
 * Opens ShopsGoodsInfoActivity with order_source "1" for the tapped recommended goods item.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvavan.juhaojiancai.model.UserGoodsCollectModel;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

/**
 * 商品项点击监听器。
 */
class PumpGoodsItemClickListener implements AdapterView.OnItemClickListener {

    final PumpRedBagActivity activity;

    PumpGoodsItemClickListener(PumpRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getPageContext(), ShopsGoodsInfoActivity.class);
        // The position indexes mainModel's new_red_recommend_goods_list, so the adapter must show
        // that list in the same order; each entry is cast to UserGoodsCollectModel.
        intent.putExtra("goods_id", ((UserGoodsCollectModel) activity.mainModel.getNew_red_recommend_goods_list().get(position)).getGoods_id());
        intent.putExtra("order_source", "1");
        activity.startActivity(intent);
    }
}
