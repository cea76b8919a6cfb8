/*
 * Receives socket events for one WebSocketPoster and turns them into poster actions and listener
 * messages. On connect it starts a TTS session, a first text session or a restarted text session,
 * depending on the owner's flags. Text frames go to the owner's message parser, and binary frames
 * become TTS results with code 2. Disconnect and error both clear the owner's socketOpen and
 * sessionActive flags, call disconnect and post a finish; an error also reports code -3 and, for
 * an HTTP 302, sets the static redirected flag.
 */
package app.speech.poster;

import app.speech.nls.client.PosterResult.TextResult;
import app.speech.nls.client.PosterResult.TtsResult;
import app.speech.nls.client.internal.log.Logger;
import app.speech.nls.client.internal.log.TraceLogger;
import app.speech.nls.client.internal.poster.websocket.SocketEvents;

import org.apache.http.client.HttpResponseException;

class WebSocketCallback implements SocketEvents.SocketListener {
        final WebSocketPoster owner;

        WebSocketCallback(WebSocketPoster owner) {
            this.owner = owner;
        }

        @Override
        public void onConnected() {
            // ttsMode takes precedence over restart: only when ttsMode is false does restart
            // choose between startText and restartText.
            if (!this.owner.restart && !this.owner.ttsMode) {
                WebSocketPoster.startText(this.owner, this.owner.getCodec());
            } else if (this.owner.ttsMode) {
                this.owner.startTts(this.owner.getCodec());
            } else {
                WebSocketPoster.restartText(this.owner, this.owner.getCodec());
            }
        }

        @Override
        public void onMessage(String textPayload) {
            Logger.debug("WebSocket", "Message received:" + textPayload);
            WebSocketPoster.onMessage(this.owner, textPayload);
        }

        @Override
        public void onMessage(byte[] tts_data) {
            TtsResult result = new TtsResult();
            result.tts_data = tts_data;
            this.owner.sendTtsResult(result, 2, "");
        }

        @Override
        public void onDisconnect(int code, String reason) {
            TraceLogger.info("WebSocket", "disconnect code : " + code + " reason " + reason);
            // Creates a fresh decoder handle on the owner's codec on every disconnect, whatever
            // the session state.
            owner.getCodec().init(false);
            // The close code and reason are reported only while a session is active, and both
            // branches send them as a text result.
            if (this.owner.sessionActive) {
                if (!this.owner.ttsMode) {
                    Logger.info("WebSocket", "TEXT disconnect! ");
                    this.owner.sendTextResult((TextResult) null, code, reason);
                } else {
                    Logger.info("WebSocket", "tts disconnect! ");
                    this.owner.sendTextResult((TextResult) null, code, reason);
                }
            }
            this.owner.disconnect();
            synchronized (this) {
                this.owner.socketOpen = false;
                this.owner.sessionActive = false;
            }
            this.owner.notifyFinished();
        }

        @Override
        public void onError(Exception error) {
            Logger.error("WebSocket", "on error:" + error.toString());
            if ((error instanceof HttpResponseException) && ((HttpResponseException) error).getStatusCode() == 302) {
                WebSocketPoster.redirected = true;
            }
            synchronized (this) {
                this.owner.socketOpen = false;
                this.owner.sessionActive = false;
            }
            if (this.owner.ttsMode) {
                Logger.error("WebSocket", "tts onError,  " + error.getMessage());
                this.owner.sendTextResult((TextResult) null, -3, (String) null);
            } else {
                this.owner.sendTextResult((TextResult) null, -3, (String) null);
            }
            this.owner.disconnect();
            this.owner.notifyFinished();
        }
}
