/*
 * Audio focus listener that ignores every focus change. VoicePlayer holds one shared instance of
 * it for requesting and abandoning focus.
 */
package com.zalvavan.modules.smack.listener;

import android.media.AudioManager;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    AudioFocusListener() {
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
