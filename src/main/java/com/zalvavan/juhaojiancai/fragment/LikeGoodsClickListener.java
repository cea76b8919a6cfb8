/*
 * Opens the goods detail screen for one entry of the like list, with order_source "1", the same
 * value the recommend list sends.
 */
package com.zalvavan.juhaojiancai.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

class LikeGoodsClickListener implements View.OnClickListener {
    final MainFragment owner;
    final int position;

    LikeGoodsClickListener(MainFragment mainFragment, int position) {
        this.owner = mainFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getPageContext(), ShopsGoodsInfoActivity.class);
        // As with the other list listeners, position indexes the pageModel current at click time,
        // not at construction.
        intent.putExtra("goods_id", owner.pageModel.getLike_list().get(position).getGoods_id());
        intent.putExtra("order_source", "1");
        owner.startActivity(intent);
    }
}
