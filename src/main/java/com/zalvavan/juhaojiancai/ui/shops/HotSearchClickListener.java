/*
 * Click handler for one hot-search entry: each tap runs the given activity's performSearch with
 * that entry's hot search content, so the keyword tiles and the search box share one search path.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.view.View;

import com.zalvavan.juhaojiancai.model.main.MainHotSearchListModel;

class HotSearchClickListener implements View.OnClickListener {
    final ShopsSearchGoodsActivity activity;
    final MainHotSearchListModel model;

    HotSearchClickListener(ShopsSearchGoodsActivity activity, MainHotSearchListModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        activity.performSearch(model.getHot_search_content());
    }
}
