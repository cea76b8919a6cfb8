/*
 * Shows the logged-in user's lottery winnings in pages of 30, parsed from
 * LotteryApi.getWinnerList. Taps on views inside a row reach adapterViewClick, which opens
 * ShopsGoodsInfoActivity for that row's goods.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.adapter.main.GameWinnerListAdapter;
import com.zalvavan.juhaojiancai.api.LotteryApi;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.luckpan.GameWinnerListModel;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import java.util.List;

/**
 * 中奖列表
 */
public class LuckWinnerListActivity extends HHBaseRefreshListViewActivity<GameWinnerListModel> implements AdapterViewClickListener {

    @Override
    protected void requestData() {
        setPageTitle(2131756333);
    }

    /**
     * Selecting a whole row does nothing; navigation runs only through adapterViewClick.
     */
    @Override
    protected void onItemSelected(int totalPages) {
    }

    @Override
    protected List<GameWinnerListModel> loadPage(int page) {
        return JsonParseUtils.parseList(GameWinnerListModel.class,
                LotteryApi.getWinnerList(UserSession.getUserId(getPageContext()),page));
    }

    @Override
    protected BaseAdapter createAdapter(List<GameWinnerListModel> array) {
        GameWinnerListAdapter adapter = new GameWinnerListAdapter(getPageContext(), array);
        // Registers this activity so that views inside each row call adapterViewClick with the
        // row's position.
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    public void adapterViewClick(int position, View view) {
        Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goods_id", getData().get(position).getKey_id());
        // Order source "3" marks a lottery order: goods_id takes the row's key_id and key_id takes
        // its lottery_id, while PumpGoodsItemClickListener sends "1".
        intent.putExtra("order_source", "3");
        intent.putExtra("key_id", getData().get(position).getLottery_id());
        startActivity(intent);
    }

}
