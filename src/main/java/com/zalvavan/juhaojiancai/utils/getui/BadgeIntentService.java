/*
 * Sets the launcher badge count by posting a notification that carries it. Each intent handled on
 * the service's worker thread builds a notification with the app name and logo, adds a channel on
 * Android O and later, has ShortcutBadger attach the "badgeCount" extra to it, and posts it.
 */
package com.zalvavan.juhaojiancai.utils.getui;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.zalvavan.juhaojiancai.R;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The launcher badge on Xiaomi, whose launcher counts what a notification carries: posts one with
 * the extra "badgeCount".
 */
public class BadgeIntentService extends IntentService {

    public BadgeIntentService() {
        // The name labels the IntentService's worker thread.
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent without the extra gives a count of 0.
        int badgeCount = intent.getIntExtra("badgeCount", 0);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo);
        // From Android O a notification needs a channel; creating one with an id that already
        // exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.zalvavan.juhaojiancai";
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.notification_channel_title), NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // The count is put into the notification before it is posted, so the launcher reads it
        // from the posted notification.
        ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
        // The fixed id 2 makes each call replace the previous badge notification instead of adding
        // another one.
        manager.notify(2, notification);
    }
}
