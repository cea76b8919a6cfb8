// Stands in for the Alibaba NLS speech server: a loopback WebSocket server that decodes the audio it is sent and names what it heard.
package stubs.speech;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nlspeech.nlscodec.NlsCodec2;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One session a connection: the X-NLS-Token header, a JSON start message with "app_key", binary
 * frames (4-byte big-endian length, then packets of a length byte and NlsCodec2 bytes), and
 * {"end":true}. It answers {"status_code":200,"asr_out":"tone 440 Hz, 8000 samples"} (the pitch from
 * the zero crossings at 16 kHz, to 10 Hz; "silence" below a peak of 1000), or for a malformed request
 * {"status_code":400|401,"error":...}, and then closes.
 */
public final class SpeechServer {
    private static final int SAMPLE_RATE = 16000;
    private static Server server;

    private SpeechServer() {
    }

    public static synchronized void start() throws InterruptedException {
        if (server == null) {
            server = new Server();
            server.start();
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("speech server did not start");
            }
        }
    }

    public static synchronized String url() {
        return "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort() + "/";
    }

    public static synchronized void stop() throws InterruptedException {
        if (server != null) {
            server.stop(1000);
            server = null;
        }
    }

    /** What one connection has heard. */
    private static final class Session {
        final long decoder = NlsCodec2.a().createDecoder();
        boolean started;
        int samples;
        int crossings;
        int peak;
        boolean negative;

        void hear(short sample) {
            if (samples++ > 0 && negative != sample < 0) {
                crossings++;
            }
            negative = sample < 0;
            peak = Math.max(peak, Math.abs(sample));
        }

        String transcript() {
            String heard = peak < 1000 ? "silence"
                    : "tone " + Math.round(crossings * SAMPLE_RATE / (20.0 * samples)) * 10 + " Hz";
            return heard + ", " + samples + " samples";
        }
    }

    private static final class Server extends WebSocketServer {
        private final CountDownLatch started = new CountDownLatch(1);

        Server() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(new Session());
            // Any non-empty X-NLS-Token is accepted here because only its presence is tested,
            // whereas the real NLS service rejects tokens that are invalid or expired.
            if (handshake.getFieldValue("X-NLS-Token").isEmpty()) {
                answer(conn, 401, "error", "no token");
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            Session session = conn.getAttachment();
            JSONObject json;
            try {
                json = JSON.parseObject(message);
            } catch (JSONException e) {
                answer(conn, 400, "error", "not JSON: " + message);
                return;
            }
            if (!session.started) {
                // Any app_key value starts the session, since only whether the key is present is
                // checked, not whether it names a real application.
                if (json.getString("app_key") == null) {
                    answer(conn, 400, "error", "start message lacks app_key");
                    return;
                }
                session.started = true;
            } else if (json.getBooleanValue("end")) {
                answer(conn, 200, "asr_out", session.transcript());
            } else {
                answer(conn, 400, "error", "unexpected message: " + message);
            }
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer frame) {
            Session session = conn.getAttachment();
            if (!session.started) {
                answer(conn, 400, "error", "audio before the start message");
                return;
            }
            if (frame.remaining() < 4 || frame.getInt() != frame.remaining()) {
                answer(conn, 400, "error", "frame length does not match its bytes");
                return;
            }
            while (frame.hasRemaining()) {
                byte[] packet = new byte[frame.get() & 0xff];
                if (packet.length > frame.remaining()) {
                    answer(conn, 400, "error", "truncated packet");
                    return;
                }
                frame.get(packet);
                short[] pcm = new short[2 * packet.length];
                int n = NlsCodec2.a().decode(session.decoder, packet, packet.length, pcm);
                for (int i = 0; i < n; i++) {
                    session.hear(pcm[i]);
                }
            }
        }

        /** Answers once: the first answer closes the connection. */
        private static void answer(WebSocket conn, int status, String key, String value) {
            if (!conn.isOpen()) {
                return;
            }
            JSONObject answer = new JSONObject();
            answer.put("status_code", status);
            answer.put(key, value);
            conn.send(answer.toJSONString());
            conn.close();
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Session session = conn.getAttachment();
            if (session != null) {
                NlsCodec2.a().destroyDecoder(session.decoder);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.err.println("speech server: " + ex);
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
