/*
 * Worker task that loads the child classes of class second via OrderApi.getGoodsClassList, stores
 * the list in activity.secondClasses, caches the reply message in classNames under second, and
 * posts what 1 with second as obj.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsClassListModel;

class GoodsClassFetchTask implements Runnable {
    final ShopsGoodsClassActivity activity;
    final String first, second;

    GoodsClassFetchTask(ShopsGoodsClassActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        String result = OrderApi.getGoodsClassList(first, second);
        // No response code is checked, so the list is replaced and what 1 is posted even when the
        // request fails.
        activity.secondClasses = JsonParseUtils.parseList(ShopsGoodsClassListModel.class, result);
        String name = ResponseParser.parseMessage(result);
        activity.classNames.put(second, name);
        Message msg = activity.getHandler().obtainMessage();
        msg.what = 1;
        msg.obj = second;
        activity.sendHandlerMessage(msg);

    }
}
