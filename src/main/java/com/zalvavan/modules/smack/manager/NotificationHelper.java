/*
 * Process-wide helper that turns an incoming conversation update into a status-bar notification,
 * followed by a sound and/or vibration. setContext must be called before notifyConversation,
 * because every step reads the shared context field. SessionTracker must already be initialized
 * for the active-conversation check. notifyConversation drops outgoing, silenced, playing and
 * currently open conversations, then calls showNotification and notifyIfAllowed in that order.
 */
package com.zalvavan.modules.smack.manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;
import com.veltabex.lib.imsmacklib.message.body.TextMessageBody;
import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.zalvavan.juhaojiancai.ui.SplashActivity;
import com.zalvavan.modules.smack.ConversationActivity;
import com.zalvavan.modules.smack.model.SmackPayload;
import com.zalvavan.modules.smack.utils.SystemServices;

import java.util.Iterator;

public class NotificationHelper {

    private Context context;
    /**
     * Never changed, so each new notification reuses id 1 and replaces the previous one instead of
     * stacking.
     */
    private int notificationId = 1;
    /**
     * Time in milliseconds of the last alert that passed the throttle in notifyIfAllowed; the
     * initial 0 lets the first alert through.
     */
    private long lastNotifyTime = 0;

    public static NotificationHelper getInstance(){
        return NotificationHelperHolder.INSTANCE;
    }

    private static class NotificationHelperHolder{
        static NotificationHelper INSTANCE=new NotificationHelper();
    }

    private void showNotification(HMConversation conversation) {
        LogUtils.log("notify_tag", "sendMsgNotification=="+conversation);
        String title= conversation.getTargetName();
        String content;
        // Type 0 shows the text body. Types 1 and 2 add a string resource to the title and use
        // another as the text. Type 11 shows the custom body content, and any other type repeats
        // the title as the text.
        switch (conversation.getMsgType()) {
            case 0:
                content=((TextMessageBody) conversation.getBody()).getText();
                break;
            case 1:
                title += context.getString(2131755605);
                content=context.getString(2131755553);
                break;
            case 2:
                title += context.getString(2131755606);
                content=context.getString(2131755554);
                break;
            case 11:
                content=((CustomMessageBody) conversation.getBody()).getContent();
                break;
                default:
                    content=title;
        }

        NotificationManager notificationManager = SystemServices.getNotificationManager(context);
        // Request code 0 with FLAG_UPDATE_CURRENT gives one shared PendingIntent whose extras are
        // overwritten by the latest conversation.
        PendingIntent pendingIntent=PendingIntent.getActivity(context,0,createIntent(context,conversation),PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            LogUtils.log("notify_tag", "sendMsgNotification====NotificationChannel=====android 8.0");
            NotificationCompat.Builder builder=new NotificationCompat.Builder(context,"com.zalvavan.juhaojiancai").setSmallIcon(2131623941)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),2131623941))
                    .setContentTitle(title).setContentText(content).setAutoCancel(true).setContentIntent(pendingIntent);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            // The channel id matches the builder's id and is registered on every call; Android
            // keeps one channel per id, so repeated calls do not add channels.
            NotificationChannel notificationChannel=new NotificationChannel("com.zalvavan.juhaojiancai",title,NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification=builder.build();
            notificationManager.notify(notificationId,notification);
        }else{
            Notification notification=new Notification.Builder(context).setAutoCancel(true).setContentTitle(title).setContentText(content)
                    .setSmallIcon(2131623941)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),2131623941))
                    .setWhen(System.currentTimeMillis()).getNotification();
            notification.contentIntent=pendingIntent;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(notificationId, notification);
        }
    }

    private void playRingtone() {
        Uri parse = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {
            // A fresh player is made for each ringtone and freed by ReleaseOnCompletionListener
            // when playback ends; any failure is only printed.
            MediaPlayer mediaPlayer=new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener(this));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setDataSource(context,parse);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void vibrate2() {
        Vibrator vibrator=SystemServices.getVibrator(context);
        // Pattern: wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120 ms; repeat index -1 plays
        // it once.
        vibrator.vibrate(new long[]{0L, 180L, 80L, 120L}, -1);
    }

    public static void setContext(Context context) {
        NotificationHelperHolder.INSTANCE.context=context;
    }

    public void notifyConversation(HMConversation conversation) {
        if (HMMessage.Direction.SEND == conversation.getDirection() || isSilenced() || conversation.isPlaying() || isActiveConversation(conversation.getType(), conversation.getTargetId())) {
            return;
        }
        showNotification(conversation);
        notifyIfAllowed();
    }

    private Intent createIntent(Context context,HMConversation conversation){
        Intent intent;
        // In the background a tap opens SplashActivity; in the foreground it opens
        // ConversationActivity with the contact info and chat type as extras.
        if (AndroidUtils.isAppInBackground(context)){
            intent=new Intent(this.context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else{
            intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("model",conversation.toContactInfo());
            intent.putExtra("chat_type",conversation.getType());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // 只比较第一个会话
    private boolean isActiveConversation(int type,String targetId) {
        Iterator<SmackPayload> iterator = SessionTracker.getInstance().getSessions().iterator();
        if (!iterator.hasNext()) {
            return false;
        }
        SmackPayload session = iterator.next();
        // A match needs the session body to equal targetId and the session id to equal type.
        return targetId.equals(session.getBody()) && type == session.getId();
    }

    public void notifyIfAllowed() {
        long now=System.currentTimeMillis();
        // Alerts closer together than 2000 ms are dropped: calls at 0, 1500 and 2100 ms alert only
        // at 0 and 2100.
        if (now-lastNotifyTime<2000){
            return;
        }
        lastNotifyTime=now;
        // Silent mode returns with no alert, vibrate mode only vibrates, and every other mode
        // plays the ringtone and then vibrates. The timestamp is set before this check, so a
        // silent call still starts a new 2000 ms window.
        switch (SystemServices.getRingerMode2(context)){
            case AudioManager.RINGER_MODE_SILENT:
                return;
            case AudioManager.RINGER_MODE_VIBRATE:
                break;
                default:
                    playRingtone();
        }

        vibrate2();
    }

    @SuppressLint("SimpleDateFormat")
    private boolean isSilenced() {
        // Always false, so this check never stops a notification.
        return false;
    }
}
