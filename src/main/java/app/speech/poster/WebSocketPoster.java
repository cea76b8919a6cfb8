package app.speech.poster;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.speech.codec.SpeechCodec;
import app.speech.nls.client.PosterResult.TextResult;
import app.speech.nls.client.internal.config.RequestSettings;
import app.speech.nls.client.internal.log.Logger;
import app.speech.nls.client.internal.poster.websocket.SocketEvents;

/**
 * Posts a request over a WebSocket: on connect the request (JSON text) starts a session; recognition
 * then sends the audio handed to sendAudio as binary frames (4-byte big-endian length + codec bytes)
 * and a terminator; the server answers one JSON text: {"status_code":200,"asr_out":...}, or another
 * status_code with "error".
 */
public class WebSocketPoster extends AbstractPoster implements Poster {
    /**
     * Shared by all instances and never read or written in this class.
     */
    static boolean redirected;

    /**
     * True when connect replaced a socket from an earlier connect; restartText clears it.
     */
    boolean restart;
    /**
     * Set by begin; cleared by the server's answer and by destory.
     */
    volatile boolean sessionActive;
    volatile boolean socketOpen;
    volatile boolean cancelled;
    int sendThreshold = 1024;
    /**
     * Guarded by synchronizing on itself: sendAudio appends under this lock and startText resets
     * under it.
     */
    final ByteArrayOutputStream audioBuffer = new ByteArrayOutputStream();
    /**
     * Set only by sendAudio when isLast is true; cleared only by startText.
     */
    final AtomicBoolean lastPacket = new AtomicBoolean();
    boolean noTerminator;

    private final SpeechCodec codec = new SpeechCodec();
    private String request = "{}";
    private volatile boolean paused;
    private Socket socket;

    public WebSocketPoster(Context context, RequestSettings settings) {
        super(context, settings);
    }

    /** The codec of the session: its encoder is made when a recognition session starts. */
    public SpeechCodec getCodec() {
        return codec;
    }

    /** A new session: audio left from an earlier one is dropped. */
    static void startText(WebSocketPoster poster, SpeechCodec codec) {
        // Same lock as sendAudio's append, so a concurrent write is never half-dropped.
        synchronized (poster.audioBuffer) {
            poster.audioBuffer.reset();
        }
        poster.lastPacket.set(false);
        restartText(poster, codec);
    }

    /** A session again on a new connection: audio not yet sent is kept. */
    static void restartText(WebSocketPoster poster, SpeechCodec codec) {
        poster.restart = false;
        // An encoder that already exists is kept across a reconnect; init runs only when there is
        // none.
        if (!codec.hasEncoder()) {
            codec.init(true);
        }
        poster.begin();
    }

    void startTts(SpeechCodec codec) {
        codec.init(false);
        begin();
    }

    /** The server's answer ends the session. */
    static void onMessage(WebSocketPoster poster, String json) {
        JSONObject answer = JSON.parseObject(json);
        int status = answer.getIntValue("status_code");
        // Any status ends the session, success or error alike.
        poster.sessionActive = false;
        if (status == 200) {
            poster.sendTextResult(answer.toJavaObject(TextResult.class), 0, null);
        } else {
            poster.sendTextResult((TextResult) null, status, answer.getString("error"));
        }
    }

    void postAudio(ByteArrayOutputStream audio) {
        // The length prefix is big-endian (ByteBuffer's default). For example, 1024 bytes of audio
        // make a 1028-byte frame starting 00 00 04 00.
        ByteBuffer frame = ByteBuffer.allocate(4 + audio.size());
        frame.putInt(audio.size()).put(audio.toByteArray());
        try {
            // On a closed socket the frame is logged and lost; it is not retried.
            socket.send(frame.array());
        } catch (WebsocketNotConnectedException e) {
            Logger.error("WebSocket", "audio not sent: " + e);
        }
    }

    void postTerminator() {
        try {
            // The terminator is a text frame, not a binary one.
            socket.send("{\"end\":true}");
        } catch (WebsocketNotConnectedException e) {
            Logger.error("WebSocket", "terminator not sent: " + e);
        }
    }

    /** Sets the mode and the request (JSON text) that starts each session. */
    @Override
    public void configure(boolean ttsMode, String settings) {
        this.ttsMode = ttsMode;
        this.request = settings;
    }

    /** Builds the request that starts each session. */
    @Override
    public void startRequest(String token, String appkey, String tjobName, String cjobName, String settings) {
        JSONObject request = new JSONObject();
        request.put("token", token);
        request.put("app_key", appkey);
        request.put("tjob", tjobName);
        request.put("cjob", cjobName);
        request.put("settings", settings);
        this.request = request.toJSONString();
    }

    /** Opens the socket (the token goes in the X-NLS-Token header) and waits up to 10 s for it. */
    @Override
    public boolean connect(String url, String token, boolean ttsMode) {
        this.ttsMode = ttsMode;
        // Read before the new socket replaces the old one; the old socket is not closed here.
        this.restart = socket != null;
        socket = new Socket(URI.create(url), token);
        try {
            // False on timeout or failed handshake as well as on interrupt.
            return socket.connectBlocking(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared, so callers can still see it.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public boolean isConnected() {
        return socketOpen;
    }

    @Override
    public void disconnect() {
        // Cleared before closing, so sendAudio and sendText refuse from this point on.
        socketOpen = false;
        if (socket != null) {
            socket.close();
        }
    }

    /** Starts a session on the open socket: sends the request, tells the listener, and for recognition starts sending audio. */
    @Override
    public void begin() {
        sessionActive = true;
        // Needs an open socket from a successful connect; before the first connect socket is null.
        socket.send(request);
        if (listener != null) {
            // Posted through handler, so the listener is told on the handler's thread and not on
            // the socket's.
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            msg.setData(bundle);
            msg.sendToTarget();
        }
        if (!ttsMode) {
            // Each begin starts a new sender thread. It is a daemon so it never keeps the process
            // alive.
            Thread sender = new Thread(new WebSocketSendTask(this), "speech-send");
            sender.setDaemon(true);
            sender.start();
        }
    }

    /** Queues encoded audio for the session; false when paused or not connected. */
    @Override
    public boolean sendAudio(ByteArrayOutputStream audio, boolean isLast) {
        // Refused audio is not buffered; the caller has to keep it if it should be sent later.
        if (paused || !isConnected()) {
            return false;
        }
        synchronized (audioBuffer) {
            audioBuffer.write(audio.toByteArray(), 0, audio.size());
        }
        if (isLast) {
            lastPacket.set(true);
        }
        return true;
    }

    /** Sends text (what to speak, in TTS mode) on the open socket. */
    @Override
    public void sendText(String text) {
        if (isConnected()) {
            socket.send(text);
        }
    }

    /** Audio handed to sendAudio is refused until resume. */
    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void destory() {
        // Flags are set before the socket closes, so callbacks caused by the close see the poster
        // as cancelled.
        cancelled = true;
        sessionActive = false;
        disconnect();
        // Released only after the socket is closed.
        codec.release();
    }

    /** Java-WebSocket's client reporting to a WebSocketCallback: an error is reported instead of the close it causes. */
    private class Socket extends WebSocketClient {
        private final SocketEvents.SocketListener events = new WebSocketCallback(WebSocketPoster.this);
        private volatile boolean failed;

        Socket(URI uri, String token) {
            super(uri, Collections.singletonMap("X-NLS-Token", token));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            // The only place socketOpen becomes true.
            socketOpen = true;
            events.onConnected();
        }

        @Override
        public void onMessage(String message) {
            events.onMessage(message);
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            // Copies just the remaining bytes; the buffer's position moves to its end.
            byte[] data = new byte[bytes.remaining()];
            bytes.get(data);
            events.onMessage(data);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // After onError the close that follows is not reported, so the callback sees one
            // failure, not two.
            if (!failed) {
                events.onDisconnect(code, reason);
            }
        }

        @Override
        public void onError(Exception error) {
            // Set before reporting, so onClose sees it even if the callback triggers the close.
            failed = true;
            events.onError(error);
        }
    }
}
