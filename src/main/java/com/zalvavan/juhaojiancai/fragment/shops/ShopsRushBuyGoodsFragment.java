/*
 * Lists the goods of one rush-buy time slot, chosen by the rush_buy_time_id argument, 30 per page.
 * It opens a goods detail screen only for items that can still be bought. The state argument is
 * passed to the adapter, and when it is "2" it also blocks that navigation.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.frag.HHBaseRefreshListViewFragement;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.adapter.main.ShopsRushBuyGoodsAdapter;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.main.MainRushBuyGoodsListModel;
import com.zalvavan.juhaojiancai.ui.shops.ShopsGoodsInfoActivity;

import java.util.List;

/**
 * 抢购商品fragment
 */
public class ShopsRushBuyGoodsFragment extends HHBaseRefreshListViewFragement<MainRushBuyGoodsListModel> {

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected BaseAdapter createAdapter(List<MainRushBuyGoodsListModel> list) {
        return new ShopsRushBuyGoodsAdapter(getPageContext(), list, getArguments().getString("state"));
    }

    @Override
    protected List<MainRushBuyGoodsListModel> loadPage(int pageIndex) {
        String url = ApiRequestBuilder.getRushBuyGoodsList(getArguments().getString("rush_buy_time_id"), pageIndex);
        // The server message from each page response becomes the text of the no-data view, so an
        // empty page shows what the server said; the list is parsed from the same response.
        String msg = ResponseParser.parseMessage(url);
        getLoadViewManager().setLoadViewInfo(HHLoadState.NODATA, 0, msg);
        return JsonParseUtils.parseList(MainRushBuyGoodsListModel.class, url);
    }

    @Override
    protected void onItemSelected(int position) {
        // Both counts are parsed with 0 as the fallback value. With stock 10 and 10 sold nothing
        // opens; with stock 10 and 3 sold, the detail screen opens with order_source "4".
        int limitCount = NumberParser.parseInt(getData().get(position).getStock_num(), 0);
        int hasCount = NumberParser.parseInt(getData().get(position).getSale_count(), 0);
        if (!"2".equals(getArguments().getString("state")) && limitCount > hasCount) {
            Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
            intent.putExtra("goods_id", getData().get(position).getGoods_id());
            intent.putExtra("order_source", "4");
            startActivity(intent);
        }
    }

    @Override
    protected void requestData() {
        getTopContainer().removeAllViews();
        // A tap on the no-data view retries through RushBuyRetryListener.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new RushBuyRetryListener(this), false);
    }
}
