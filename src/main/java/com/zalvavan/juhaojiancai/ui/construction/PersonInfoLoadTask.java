/*
 * Loads the details of the construction team with the activity's constructionId, as seen by the
 * current user, and posts message 0 with the code.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.construction.UserWorkerPersonalModel;

/**
 * 获取数据
 */
class PersonInfoLoadTask implements Runnable {
    final UserWorkerPersonInfoActivity activity;

    PersonInfoLoadTask(UserWorkerPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = UserApi2.getConstructionExtend(UserSession.getUserId(activity.getPageContext()), activity.constructionId);
        int code = ResponseCodeParser.getResponseCode(json);
        // personalInfo is replaced only on code 100. CallTelephoneListener and WorkerActionTask
        // read it later, so they depend on a successful load.
        if (100 == code) {
            activity.personalInfo = JsonParseUtils.parseModel(UserWorkerPersonalModel.class, json);
        }
        ResponseParser.sendHandlerMessage(activity.getHandler(), 0, code, "");
    }
}
