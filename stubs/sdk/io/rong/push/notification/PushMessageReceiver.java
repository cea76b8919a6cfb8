// Stand-in for Rong Cloud push's receiver base (io.rong.push.notification.PushMessageReceiver): turns push broadcasts into the two callbacks.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/** Broadcasts carry the string extras "objectName" and "targetId". */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    /** True when the app showed the notification itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    /** True when the app handled the tap; false opens the chat with the target. */
    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("objectName"),
                intent.getStringExtra("targetId"));
        if (MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (MESSAGE_CLICKED.equals(intent.getAction())
                && !onNotificationMessageClicked(context, message)) {
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,
                    message.getTargetId(), null);
        }
    }
}
