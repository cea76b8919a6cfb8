/*
 * Frees a one-shot notification ringtone player once it finishes, resetting and then releasing the
 * MediaPlayer passed to the callback.
 */
package com.zalvavan.modules.smack.manager;

import android.media.MediaPlayer;

class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener{
    final NotificationHelper helper;

    ReleaseOnCompletionListener(NotificationHelper notificationHelper) {
        helper = notificationHelper;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
    }
}
