/*
 * Background loop that drains the owner's shared audioBuffer while the poster is connected. It
 * sleeps 300 ms whenever the last size it saw was below sendThreshold, so the first pass always
 * sleeps. Once the buffer exceeds that threshold it posts and resets the buffer. When lastPacket
 * is set it flushes whatever remains and posts a terminator unless noTerminator is set. All reads
 * and resets happen under the buffer's own lock, which writers must also take.
 */
package app.speech.poster;

import app.speech.nls.client.PosterResult.TextResult;
import app.speech.nls.client.internal.log.Logger;

class WebSocketSendTask implements Runnable {

        final WebSocketPoster owner;

        WebSocketSendTask(WebSocketPoster owner) {
            this.owner = owner;
        }

        private void sleep(int milSeconds) {
            try {
                Thread.sleep(milSeconds);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            this.owner.cancelled = false;
            int size = 0;
            // set once any audio has been posted
            boolean flag = false;
            while (this.owner.isConnected()) {
                if (size < owner.sendThreshold)
                    sleep(300);
                synchronized (owner.audioBuffer) {
                    size = owner.audioBuffer.size();
                    if (size > owner.sendThreshold) {
                        this.owner.postAudio(this.owner.audioBuffer);
                        this.owner.audioBuffer.reset();
                        flag = true;
                    }
                }
                // compareAndSet consumes the last-packet signal, so each signal triggers exactly
                // one final flush, even when the buffer is empty.
                if (this.owner.lastPacket.compareAndSet(true, false)) {
                    synchronized (this.owner.audioBuffer) {
                        size = this.owner.audioBuffer.size();
                        this.owner.postAudio(this.owner.audioBuffer);
                        this.owner.audioBuffer.reset();
                    }
                    if (!this.owner.noTerminator) {
                        this.owner.postTerminator();
                        Logger.log("post Terminator");
                    }
                    flag = true;
                }
            }
            // If the connection ends without cancellation and with no audio ever posted, the
            // listener gets code -1.
            if (!this.owner.cancelled && !flag) {
                this.owner.sendTextResult((TextResult) null, -1, "");
            }
        }
}
