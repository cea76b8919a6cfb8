/*
 * Small lookups of Android system services: the notification manager, the current ringer mode and
 * the vibrator.
 */
package com.zalvavan.modules.smack.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

public class SystemServices {
    public static NotificationManager getNotificationManager(Context context) {
        // Uses the application context, so keeping the returned manager does not hold on to an
        // activity; the other two use the context as given.
        return (NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static int getRingerMode2(Context context) {
        AudioManager audioManager
                = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Returns one of AudioManager's RINGER_MODE_NORMAL, RINGER_MODE_SILENT or
        // RINGER_MODE_VIBRATE values.
        return audioManager.getRingerMode();
    }

    public static Vibrator getVibrator(Context context) {
        return (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
