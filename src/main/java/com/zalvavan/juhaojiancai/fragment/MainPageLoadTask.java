/*
 * Loads the main page for the district id stored in the session, the fragment's page index and the
 * user id, and parses the response into a MainPageModel only when the code is 100. The result is
 * applied through the fragment's handler. On success the model and lastPageSize replace the old
 * ones, and in every case message 0 is sent with the response code.
 */
package com.zalvavan.juhaojiancai.fragment;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.main.MainPageModel;

class MainPageLoadTask implements Runnable {
    final MainFragment owner;

    MainPageLoadTask(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void run() {
        String district_id = UserSession.getDistrictId(owner.getPageContext());
        // The session value overwrites districtId, replacing any id set earlier by
        // DistrictIdFetchThread.
        owner.districtId = district_id;
        String xmlResult = ApiRequestBuilder.buildMainPageRequest(district_id, owner.pageIndex, UserSession.getUserId(owner.getPageContext()));
        final int code = ResponseCodeParser.getResponseCode(xmlResult);
        final MainPageModel model = 100 == code ? JsonParseUtils.parseModel(MainPageModel.class, xmlResult) : null;
        // Replaced on the main thread, so a bind under way never sees its lists change.
        owner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Any other code leaves the previous pageModel and lastPageSize in place.
                if (100 == code){
                    owner.pageModel = model;
                    // lastPageSize counts the special list, e.g. 10 entries give 10 and a null
                    // list gives 0.
                    owner.lastPageSize = null == owner.pageModel.getSpecial_list() ? 0 : owner.pageModel.getSpecial_list().size();
                }

                ResponseParser.sendHandlerMessage(owner.getHandler(), 0, code, "");
            }
        });
    }
}
