/*
 * Paged, pull-to-refresh list of comments on the product in the goods_id extra. loadPage fetches
 * one page through OrderApi.getGoodsCommentList and parses it into ShopsCommentListModel items,
 * which ShopsCommentListAdapter renders; each page holds 30 items.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.support.v4.content.ContextCompat;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsCommentListAdapter;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.model.shops.ShopsCommentListModel;

import java.util.List;

public class ShopsCommentListActivity extends HHBaseRefreshListViewActivity<ShopsCommentListModel> {
    @Override
    protected BaseAdapter createAdapter(List<ShopsCommentListModel> list) {
        return new ShopsCommentListAdapter(getPageContext(), list);
    }

    @Override
    protected List<ShopsCommentListModel> loadPage(int page) {
        String goodsId = getIntent().getStringExtra("goods_id");
        return com.albetia.hhbaseutils.JsonParseUtils.parseList(ShopsCommentListModel.class, OrderApi.getGoodsCommentList(goodsId, page));
    }

    @Override
    public void initValues() {
        // Styling follows super.initValues: a gray background and a gap of 8dp between rows,
        // converted to pixels for the screen density.
        super.initValues();
        getListView()
                .setBackgroundColor(
                        ContextCompat.getColor(getPageContext(),
                                R.color.common_gray_cc));
        getListView().setDividerHeight(com.albetia.hhbaseutils.DensityUtils.dip2px(getPageContext(), 8.0F));
    }

    @Override
    protected void onItemSelected(int position) {
    }

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected void requestData() {
        setPageTitle(R.string.goods_comment_title);
        // A tap on the no-data view is handed to a CommentListRetryListener bound to this
        // activity.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA,
                new CommentListRetryListener(this), false);
    }

}
