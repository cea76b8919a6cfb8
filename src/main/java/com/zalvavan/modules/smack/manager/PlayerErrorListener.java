/*
 * Error listener that resets the shared SoundPlayer MediaPlayer; returning false tells MediaPlayer
 * the error was not handled here.
 */
package com.zalvavan.modules.smack.manager;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener{
    final SoundPlayer player;

    PlayerErrorListener(SoundPlayer soundPlayer) {
        player = soundPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SoundPlayer.mediaPlayer.reset();
        return false;
    }
}
