/*
 * Callback passed to SoundPlayer.playSound. onFinish records this player's message as the one
 * playing and starts its animation. onError and onResult both stop playback and reset the icon.
 */
package com.zalvavan.modules.smack.listener;

import com.zalvavan.modules.smack.interfaces.ResultCallback;

class VoicePlayCallback implements ResultCallback {
    final VoicePlayer player;

    VoicePlayCallback(VoicePlayer voicePlayer) {
        this.player = voicePlayer;
    }

    @Override
    public void onFinish() {
        VoicePlayer.playingId = this.player.message.getMsgId();
        VoicePlayer.playing = true;
        this.player.startAnimation();
    }

    @Override
    public void onError() {
        this.player.stopPlaying();
    }

    @Override
    public void onResult(Object result) {
        this.player.stopPlaying();
    }
}
