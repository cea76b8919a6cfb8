/*
 * Runnable that submits a worker's construction info with a blocking UserApi2 call and reports to
 * the activity's handler. Response code 100 sends a handler message carrying 2 and the code; any
 * other code goes through ResponseParser's error message.
 */
package com.zalvavan.juhaojiancai.ui.user;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.ResponseParser;
import com.zalvavan.juhaojiancai.common.UserSession;

class WorkerInfoSubmitTask implements Runnable {
    final UserWorkerInfoActivity activity;
    final String workerId;
    final String  realName;
    final String  idCard;
    final  String phone;

    WorkerInfoSubmitTask(UserWorkerInfoActivity _activity, String _workerId, String _realName, String _idCard, String _phone) {
        this.activity = _activity;
        this.workerId = _workerId;
        this.realName = _realName;
        this.idCard = _idCard;
        this.phone = _phone;
    }

    @Override
    public void run() {
        // The work type, deleted gallery ids, gallery list and cropped image path are read from
        // the activity when run() executes, not when the task is built. They therefore match the
        // activity's state at that moment.
        String json = UserApi2.editConstructionInfo(UserSession.getUserId(activity.getPageContext()), activity.workTypeId,
                workerId, realName, idCard, phone, activity.deletedGalleryIds, activity.galleryList, activity.cropImagePath);

        int code = ResponseCodeParser.getResponseCode(json);
        String message = ResponseParser.parseMessage(json);
        if (100 == code) {
            ResponseParser.sendHandlerMessage(activity.getHandler(), 2, code, message);
        } else {
            ResponseParser.sendErrorMessage(activity.getHandler(), code, message);
        }
    }
}
