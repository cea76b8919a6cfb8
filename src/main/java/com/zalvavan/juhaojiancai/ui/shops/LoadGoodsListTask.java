/*
 * Loads one page of a shop's goods for ShopsGoodsListActivity, mixing constructor values with live
 * activity fields for sort mode, category and page index. It parses the response into homeModel,
 * copies its goods into loadedGoods and counts them into totalCount. It then sends what=0 with the
 * response code on every outcome.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsHomeGoodsListModel;

class LoadGoodsListTask implements Runnable {
    final ShopsGoodsListActivity activity;
    final String token;
    final String shopId;
    final String keyword;
    final String sortField;
    final String sortOrder;

    LoadGoodsListTask(ShopsGoodsListActivity activity, String token, String shopId, String keyword, String sortField, String sortOrder) {
        this.activity = activity;
        this.token = token;
        this.shopId = shopId;
        this.keyword = keyword;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @Override
    public void run() {
        // sortMode, classId and pageIndex are read when the task runs, not when it is built, so a
        // category picked in between changes this request.
        String result = OrderApi.getGoodsList(this.token, shopId, this.activity.sortMode, this.keyword, this.sortField, this.activity.classId, this.sortOrder, this.activity.pageIndex);
        // homeModel is overwritten even with null. In that case loadedGoods and totalCount keep
        // their previous values.
        this.activity.homeModel = JsonParseUtils.parseModel(ShopsHomeGoodsListModel.class, result);
        if(this.activity.homeModel != null) {
            ShopsGoodsListActivity listActivity = this.activity;
            listActivity.loadedGoods = listActivity.homeModel.getGoods_list();
            listActivity = this.activity;
            listActivity.totalCount = listActivity.loadedGoods == null?0:  listActivity.loadedGoods.size();
        }

        int resultCode = ResponseCodeParser.getResponseCode(result);
        Message msg = this.activity.getNewHandlerMessage();
        msg.what = 0;
        msg.arg1 = resultCode;
        this.activity.sendHandlerMessage(msg);
    }
}
