// Stand-in for iFlytek's TTS engine: "speaks" a text by recording it and calling the listener on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    private static final List<String> spoken = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private boolean destroyed;

    private SpeechSynthesizer() {
    }

    /** Null until SpeechUtility.createUtility has run, as with the real SDK. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    /** Every text spoken so far, oldest first: the device prints these, tests read them. */
    public static synchronized List<String> spokenTexts() {
        return new ArrayList<>(spoken);
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Returns 0 when the text is taken, an error code for an empty text or a destroyed engine. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (destroyed || text == null || text.isEmpty()) {
            return 20012;
        }
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            spoken.add(text);
        }
        int length = text.length();
        // All callbacks come in one message with no audio, unlike the real engine.
        handler.post(() -> {
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, length, null);
            listener.onSpeakProgress(100, 0, length);
            listener.onCompleted(null);
        });
        return 0;
    }

    /** Drops the callbacks of a text not yet finished. */
    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        destroyed = true;
        return true;
    }
}
