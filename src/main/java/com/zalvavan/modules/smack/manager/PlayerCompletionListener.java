/*
 * Completion listener for SoundPlayer playback: it releases the shared player through stop() and
 * then reports the end to the caller with a null result.
 */
package com.zalvavan.modules.smack.manager;

import android.media.MediaPlayer;

import com.zalvavan.modules.smack.interfaces.ResultCallback;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener{
    final SoundPlayer player;
    final ResultCallback callback;

    PlayerCompletionListener(SoundPlayer soundPlayer, ResultCallback resultCallback) {
        player = soundPlayer;
        callback = resultCallback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.stop();
        callback.onResult(null);
    }
}
