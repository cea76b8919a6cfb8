/*
 * Opens goods detail for one entry of the recommend list with order_source "1"; the position
 * indexes the pageModel current at click time.
 */
package com.zalvavan.juhaojiancai.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

class RecommendGoodsClickListener implements View.OnClickListener {
    final MainFragment owner;
    final int position;

    RecommendGoodsClickListener(MainFragment mainFragment, int position) {
        this.owner = mainFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getPageContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goods_id", owner.pageModel.getRecommend_list().get(position).getGoods_id());
        intent.putExtra("order_source", "1");
        owner.startActivity(intent);

    }
}
