/*
 * Process-wide helper for the RongIM connection. connect reads the logged-in user's stored token
 * and passes a RongConnectCallback, which updates the connected flag. finishConversationActivities
 * closes open chat screens for one target.
 */
package com.zalvavan.juhaojiancai.rong;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.albetia.hhbaseutils.LogUtils;
import com.zalvavan.juhaojiancai.common.UserSession;

import io.rong.imkit.RongIM;

import java.util.List;

public class RongHelper {
    private static RongHelper instance;
    /**
     * Set only by RongConnectCallback; false until a connect attempt succeeds.
     */
    boolean connected = false;

    public static RongHelper getInstance() {
        // Double-checked lazy creation, with the second check under the class lock.
        if (instance == null) {
            synchronized (RongHelper.class) {
                if (instance == null) {
                    instance = new RongHelper();
                }
            }
        }
        return instance;
    }

    public void connect(Context context) {
        if (!UserSession.isLoggedIn(context)) {
            return;
        }
        String token = UserSession.getString2(context,
                "user_rong_token");
        LogUtils.log("zxk", "rong_token==" + (TextUtils.isEmpty(token) ? "empty" : "***"));
        // A logged-out user or an empty token returns without calling RongIM.connect, so connected
        // keeps its last value.
        if (!TextUtils.isEmpty(token)) {
            RongIM.connect(token, new RongConnectCallback(this, context));
        }
    }


    public static void finishConversationActivities(String targetId) {
        List<Activity> activityList = com.albetia.hhbaseutils.manager.ActivityStackManager.getInstance().getActivityList();
        // Walks the stack kept by ActivityStackManager, which ConversationActivity leaves in
        // onDestroy.
        for (Activity activity : activityList) {
            if (activity instanceof ConversationActivity) {
                ConversationActivity ac = (ConversationActivity) activity;
                // Every ConversationActivity whose URI targetId equals the argument is finished; a
                // null targetId throws here.
                if (targetId.equals(ac.getIntent().getData().getQueryParameter("targetId"))) {
                    ac.finish();
                }
            }
        }
    }
}
