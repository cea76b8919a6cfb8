/*
 * Receives Getui push callbacks: it stores the push client id and reports it when a user is logged
 * in, and turns each payload message into a system notification. A payload is parsed into a
 * PushModel and the app icon badge is set from the stored unread counts plus one. showNotification
 * then builds the notification, taking its tap target from buildIntent by push type.
 * applyRingerMode edits the built Notification's fields before it is posted, so it has to run
 * after the builder produces it.
 */
package com.zalvavan.juhaojiancai.utils.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.account.ui.AccountWithDrawRecordListActivity;
import com.zalvavan.juhaojiancai.common.NumberParser;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;
import com.zalvavan.juhaojiancai.ui.construction.UserWorkerOrderActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class GetuiIntentService extends GTIntentService {

    private static final String TAG = "GetuiIntentService";

    public GetuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.log(TAG, "onReceiveServicePid==");
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils.log(TAG, "onReceiveClientId==" + clientId);
        // The id is stored every time, while the server report below happens only when a user
        // session already exists.
        UserSession.putString(context, "clientid", clientId);
        // 上传到服务器
        // 如果已经登录，直接上传
        if (UserSession.isLoggedIn(context)) {
            UserSession.reportClientId(UserSession.getUserId(context), clientId);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.log(TAG, "onReceiveMessageData==");
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Sends the delivery receipt for this task and message with action id 90001; the outcome
        // is only logged and does not stop payload handling.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.i(TAG, "第三方回执接口调用==" + (result ? "成功" : "失败"));

        if (payload != null) {
            // Decodes the payload bytes with the platform default charset.
            String data = new String(payload);

            Log.i(TAG, "data==" + data);
            // Any exception from parsing, badging or posting is caught and printed, so a bad
            // payload only skips the rest of this message.
            try {
                PushModel pushModel = JsonParseUtils.parseModel(null, null, PushModel.class, data, false);

                // 未读消息数
                int count = NumberParser.parseInt(UserSession.getString2(context, "no_read_count"), 0);
                int countSystem = NumberParser.parseInt(UserSession.getString2(context, "no_read_system_count"), 0);
                count = count + countSystem;

                ShortcutBadger.applyCount(context, count + 1);
                // On Xiaomi devices the same number is also handed to BadgeIntentService under the
                // badgeCount extra.
                if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                    Intent badge = new Intent(context, BadgeIntentService.class);
                    badge.putExtra("badgeCount", count + 1);
                    context.startService(badge);
                }
                showNotification(context, pushModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    private void showNotification(Context context, PushModel model) {
        NotificationManager NM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The request code is fixed at 0 with FLAG_UPDATE_CURRENT, so a new pending intent for the
        // same screen overwrites the extras of an earlier one.
        Intent intent = buildIntent(context, model);
        // a push type without a screen gets a notification that opens nothing
        PendingIntent contentIntent = intent == null ? null : PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(model.getTitle())
                .setContentText(model.getContent())
                .setContentIntent(contentIntent)
                .setTicker(getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo))
                .setWhen(System.currentTimeMillis());
        // From Android O a notification needs a channel to be shown. Creating the high-importance
        // channel again with the same id keeps the existing channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//Android O以上版本
            String channelId = "com.zalvavan.juhaojiancai";
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.notification_channel_title), NotificationManager.IMPORTANCE_HIGH);
            if (NM != null) {
                NM.createNotificationChannel(channel);
            }
            builder.setChannelId(channelId);
        }
        Notification notification = builder.getNotification();
        // The sound and vibrate fields are changed on the built object after the builder settings
        // are applied; the return value is that same object.
        applyRingerMode(context, notification, model);

        // The fixed id 1 makes each new push replace the previous notification instead of
        // stacking.
        NM.notify(1, notification);
    }

    /**
     * Maps the push type string to a screen. Types 0 and 6 to 9 open WebViewHelperActivity with
     * info_url and title. Types 1 and 5 open UserWorkerOrderActivity with type "2", types 2 to 4
     * open it with type "1", and 10 opens AccountWithDrawRecordListActivity. A null, empty or
     * other type returns null. For example, type "4" yields the worker order screen with type "1".
     */
    private Intent buildIntent(Context context, PushModel model) {
        Intent intent = null;

        String type = model.getType();
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                case "6":
                case "7":
                case "8":
                case "9":
                {
                    intent = new Intent(context, WebViewHelperActivity.class);
                    intent.putExtra("url", model.getInfo_url());
                    intent.putExtra("title", model.getTitle());
                    break;
                }
                case "1":
                case "5":
                    intent = new Intent(context, UserWorkerOrderActivity.class);
                    intent.putExtra("type", "2");
                    break;
                case "2":
                case "3":
                case "4":
                    intent = new Intent(context, UserWorkerOrderActivity.class);
                    intent.putExtra("type", "1");
                    break;
                case "10":
                    intent = new Intent(context, AccountWithDrawRecordListActivity.class);
                    break;
                default:
                    break;
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from outside an
        // existing activity.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Silent mode clears both sound and the vibration pattern. Vibrate mode adds the default
     * vibration and drops sound. Normal mode leaves the notification as built.
     */
    private Notification applyRingerMode(Context context, Notification notification, PushModel model) {// 根据系统铃声模式调整声音和震动
        AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                notification.sound = null;
                notification.vibrate = null;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notification.sound = null;
                break;
            default:
                break;
        }

        return notification;
    }
}
