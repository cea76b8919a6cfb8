// Stand-in for Rong Cloud push's receiver base (io.rong.push.notification.PushMessageReceiver): turns push broadcasts into the two callbacks.
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Broadcasts carry the string extras "objectName" and "targetId". An arrival the app leaves alone
 * is shown as a notification, whose tap comes back as MESSAGE_CLICKED.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    /** True when the app showed the notification itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    /** True when the app handled the tap; false opens the chat with the target. */
    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);

    /** The push library's own notification: "新消息" from the target; a tap sends MESSAGE_CLICKED. */
    private static void notify(Context context, Intent arrived) {
        Intent clicked = new Intent(arrived).setAction(MESSAGE_CLICKED).setPackage(context.getPackageName());
        PendingIntent tap = PendingIntent.getBroadcast(context, 0, clicked,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("rong", "rong", NotificationManager.IMPORTANCE_HIGH));
        manager.notify("rong", 0, new Notification.Builder(context, "rong").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("新消息").setContentText(arrived.getStringExtra("targetId"))
                .setContentIntent(tap).setAutoCancel(true).build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("objectName"),
                intent.getStringExtra("targetId"));
        if (MESSAGE_ARRIVED.equals(intent.getAction())) {
            if (!onNotificationMessageArrived(context, message)) {
                notify(context, intent);
            }
        } else if (MESSAGE_CLICKED.equals(intent.getAction())
                && !onNotificationMessageClicked(context, message)) {
            // Always a private chat here; the SDK takes the conversation type from the push
            // message.
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,
                    message.getTargetId(), null);
        }
    }
}
