/*
 * Receives RongIM push notifications. Clicking one finishes any open chat screen for the
 * notification's target, and both callbacks return false.
 */
package com.zalvavan.juhaojiancai.rong;

import android.content.Context;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongYunNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context,
                                                PushNotificationMessage pushNotificationMessage) {
        pushNotificationMessage.getObjectName().equals("HH:CustomMsg");
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context,
                                                PushNotificationMessage pushNotificationMessage) {
        // Closes the chat screens already open for this target.
        RongHelper.finishConversationActivities(pushNotificationMessage.getTargetId());
        return false;
    }
}
