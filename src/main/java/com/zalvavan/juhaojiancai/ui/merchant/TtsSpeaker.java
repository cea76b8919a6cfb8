/*
 * Text-to-speech queue shared through a static instance. speak appends text and wakes TtsHandler,
 * which plays queued items one after another. stop clears the queue and halts playback. release
 * also destroys the synthesizer and clears the instance, so the next getInstance builds a fresh
 * one.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.LinkedList;

public class TtsSpeaker {
    private final String appId = "YOUR_IFLYTEK_APP_ID";
    SpeechSynthesizer synthesizer;
    Context context;
    boolean speaking = false;
    LinkedList<String> queue = new LinkedList();
    @SuppressLint({"HandlerLeak"})
    Handler handler = new TtsHandler(this);
    public static TtsSpeaker instance;

    private TtsSpeaker(Context context) {
        // Holds the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        SpeechUtility.createUtility(this.context, "appid=YOUR_IFLYTEK_APP_ID");
        if (this.synthesizer == null) {
            this.initSynthesizer();
        }

    }

    final void initSynthesizer() {
        this.synthesizer = SpeechSynthesizer.createSynthesizer(this.context, new TtsInitListener(this));
    }

    /**
     * Builds a new synthesizer that replaces the constructor's one, then sets voice, speed, volume
     * and pitch on it.
     */
    public void initVoice() {
        this.initSynthesizer();
        this.synthesizer.setParameter("voice_name", "xiaoyan");
        this.synthesizer.setParameter("speed", "55");
        this.synthesizer.setParameter("volume", "tts_volume");
        this.synthesizer.setParameter("pitch", "tts_pitch");
    }

    public void stop() {
        if (this.queue != null) {
            this.queue.clear();
        }

        if (this.synthesizer != null) {
            this.synthesizer.stopSpeaking();
        }

        this.speaking = false;
    }

    /**
     * The context is used only when no instance exists yet.
     */
    public static TtsSpeaker getInstance(Context context) {
        if (instance == null) {
            instance = new TtsSpeaker(context);
        }

        return instance;
    }

    public void release() {
        if (this.queue != null) {
            this.queue.clear();
        }

        if (this.synthesizer != null) {
            this.synthesizer.destroy();
        }

        // Clearing the static reference makes the next getInstance call construct and initialise
        // again.
        instance = null;

    }

    public void speak(String text) {
        if (this.queue != null) {
            this.queue.addLast(text);
        }

        // Text is queued even during playback; message 2 starts playback only when nothing is
        // speaking.
        this.handler.obtainMessage(2).sendToTarget();
    }
}
