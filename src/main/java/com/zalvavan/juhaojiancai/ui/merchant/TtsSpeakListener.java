/*
 * Synthesis callbacks that keep TtsSpeaker.speaking in line with playback and report playback
 * state to AMapNavi. Begin, buffer, progress and resume events set speaking to true.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class TtsSpeakListener implements SynthesizerListener {
    final TtsHandler ttsHandler;

    TtsSpeakListener(TtsHandler handler) {
        this.ttsHandler = handler;
    }

    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        this.ttsHandler.ttsOwner.speaking = true;
    }

    /**
     * Runs with or without an error: it clears speaking, reports playback stopped and posts
     * message 1 so the next queued text is spoken.
     */
    public void onCompleted(SpeechError error) {
        this.ttsHandler.ttsOwner.speaking = false;
        AMapNavi.setTtsPlaying(false);
        this.ttsHandler.ttsOwner.handler.obtainMessage(1).sendToTarget();
    }

    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
    }

    public void onSpeakBegin() {
        this.ttsHandler.ttsOwner.speaking = true;
        AMapNavi.setTtsPlaying(true);
    }

    public void onSpeakPaused() {
    }

    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        this.ttsHandler.ttsOwner.speaking = true;
    }

    public void onSpeakResumed() {
        this.ttsHandler.ttsOwner.speaking = true;
    }
}
