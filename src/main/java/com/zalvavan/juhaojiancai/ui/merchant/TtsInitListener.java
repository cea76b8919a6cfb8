/*
 * Init callback for the synthesizer built in initSynthesizer; any nonzero code shows a short toast
 * on the speaker's application context.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.widget.Toast;

import com.iflytek.cloud.InitListener;

class TtsInitListener implements InitListener {
    final TtsSpeaker ttsOwner;

    TtsInitListener(TtsSpeaker speaker) {
        this.ttsOwner = speaker;
    }

    public void onInit(int code) {
        if (code != 0) {
            Toast.makeText(this.ttsOwner.context, "语音合成初始化失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
