/*
 * Opens the goods detail screen for one entry of the page model's group list, with order_source
 * "5".
 */
package com.zalvavan.juhaojiancai.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

class GroupGoodsClickListener implements View.OnClickListener {
    final MainFragment owner;
    final int position;

    GroupGoodsClickListener(MainFragment mainFragment, int position) {
        this.owner = mainFragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getPageContext(), ShopsGoodsInfoActivity.class);
        // The position is fixed at construction but looked up in whatever pageModel holds at click
        // time, so the current model decides which goods opens.
        intent.putExtra("goods_id", owner.pageModel.getGroup_list().get(position).getGoods_id());
        intent.putExtra("order_source", "5");
        owner.startActivity(intent);
    }
}
