/*
 * Fetches the child regions of the activity's current parentId at its current layer and stores the
 * parsed list in the activity field for that layer. It then posts a message carrying the response
 * code so the activity's handler can react.
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.os.Message;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressAreaModel;
import com.zalvavan.juhaojiancai.base.data.AddressApi;

class AreaLoadTask implements Runnable {
    final UserAddressChooseAreaActivity activity;

    AreaLoadTask(UserAddressChooseAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = AddressApi.getRegionList(activity.parentId, activity.layer + "");
        int code = ResponseCodeParser.getResponseCode(json);
        // The list is parsed and stored whatever the code is. For example, layer 2 requests
        // layer_id "2" and fills level2Areas. A layer outside 0 to 3 stores nothing but still
        // posts the message.
        switch (activity.layer) {
            case 0:
                activity.rootAreas = JsonParseUtils.parseList("code", "result", UserAddressAreaModel.class, json, true);
                break;
            case 1:
                activity.level1Areas = JsonParseUtils.parseList("code", "result", UserAddressAreaModel.class, json, true);
                break;
            case 2:
                activity.level2Areas = JsonParseUtils.parseList("code", "result", UserAddressAreaModel.class, json, true);
                break;
            case 3:
                activity.level3Areas = JsonParseUtils.parseList("code", "result", UserAddressAreaModel.class, json, true);
                break;
            default:
                break;
        }
        Message m = activity.getNewHandlerMessage();
        m.what = 0;
        m.arg1 = code;
        activity.sendHandlerMessage(m);
    }
}
