/*
 * Drives TtsSpeaker's queue on the handler's thread. Message 2, posted by speak, posts message 1
 * only when nothing is playing. Message 1 takes the next queued text and starts synthesis, and the
 * completion callback posts 1 again, so the queue plays one item at a time.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Handler;
import android.os.Message;

class TtsHandler extends Handler {
    final TtsSpeaker ttsOwner;

    TtsHandler(TtsSpeaker speaker) {
        this.ttsOwner = speaker;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 1:
                synchronized(this.ttsOwner.synthesizer) {
                    if (!this.ttsOwner.speaking && this.ttsOwner.synthesizer != null && this.ttsOwner.queue.size() > 0) {
                        // speaking is set before synthesis starts, so later 1 or 2 messages do
                        // nothing until onCompleted clears it.
                        this.ttsOwner.speaking = true;
                        String text = (String)this.ttsOwner.queue.removeFirst();
                        if (this.ttsOwner.synthesizer == null) {
                            this.ttsOwner.initSynthesizer();
                        }

                        this.ttsOwner.synthesizer.startSpeaking(text, new TtsSpeakListener(this));
                    }
                    break;
                }
            case 2:
                if (!this.ttsOwner.speaking) {
                    this.ttsOwner.handler.obtainMessage(1).sendToTarget();
                }
            default:
        }
    }
}
