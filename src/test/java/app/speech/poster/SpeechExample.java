package app.speech.poster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.speech.codec.SpeechCodec;
import app.speech.nls.client.PosterResult.TextResult;
import app.speech.nls.client.PosterResult.TtsResult;
import app.speech.nls.client.internal.config.RequestSettings;
import stubs.speech.SpeechServer;

/**
 * README's speech client example: posts half a second of a 440 Hz tone to the speech server
 * stand-in and prints what the listener hears. Runs under Robolectric as SpeechClientTest's
 * first test, through JUnitCore:
 * mvn -q test-compile exec:java -Dexec.mainClass=app.speech.poster.SpeechExample
 */
public class SpeechExample implements PosterListener {
    /** "start", "CODE TEXT" for each text result (TEXT: the result's text, else the error), "finish". */
    final List<String> heard = new ArrayList<>();

    public static void main(String[] args) {
        // Runs just the one test method that the example stands for.
        boolean ok = new JUnitCore().run(Request.method(SpeechClientTest.class, "postsSpeechAudioAndGetsTheTextResult")).wasSuccessful();
        // Robolectric leaves a non-daemon thread behind
        System.exit(ok ? 0 : 1);
    }

    /** 16 kHz samples of a sine. */
    static short[] tone(int hz, int samples) {
        short[] pcm = new short[samples];
        for (int i = 0; i < samples; i++) {
            // An amplitude of 10000 stays well inside the short range of ±32767. 16000.0 is the
            // sample rate, so 440 Hz repeats about every 36.4 samples.
            pcm[i] = (short) (10000 * Math.sin(2 * Math.PI * hz * i / 16000.0));
        }
        return pcm;
    }

    /** Connects to the server, posts pcm encoded 320 samples (20 ms) a frame, and waits for the end. */
    List<String> recognise(String appKey, short[] pcm) throws InterruptedException {
        Poster poster = PosterFactory.create(RuntimeEnvironment.getApplication(), new RequestSettings());
        poster.setListener(this);
        poster.startRequest("demo-token", appKey, "asr", null, "{}");
        poster.connect(SpeechServer.url(), "demo-token", false);
        // Audio is sent only after the server has started the request.
        await("start");
        // Assumes PosterFactory returns a WebSocketPoster; any other kind throws
        // ClassCastException.
        SpeechCodec codec = ((WebSocketPoster) poster).getCodec();
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        // 640 bytes is the raw size of a 320-sample frame at 2 bytes per sample.
        byte[] frame = new byte[640];
        for (int i = 0; i < pcm.length; i += 320) {
            // The last slice may be shorter, e.g. 8100 samples end with 100. Only the byte count
            // that encode returns is written.
            audio.write(frame, 0, codec.encode(Arrays.copyOfRange(pcm, i, Math.min(i + 320, pcm.length)), 320, 320, frame));
        }
        poster.sendAudio(audio, true);
        await("finish");
        return heard;
    }

    private void await(String event) throws InterruptedException {
        // Waits at most 1000 × 10 ms, about 10 s, and doesn't throw on timeout; the test's asserts
        // catch that case. Each round idles the main looper so that callbacks posted there run.
        for (int i = 0; i < 1000 && !heard.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void onStart() {
        heard.add("start");
    }

    @Override
    public void onTextResult(TextResult result, int code, String id) {
        // Error results carry no result, so id holds the error text.
        heard.add(code + " " + (result != null ? result.asr_out : id));
    }

    @Override
    public void onTtsResult(TtsResult result, int code, String id) {
        heard.add("tts " + code);
    }

    @Override
    public void onFinish() {
        heard.add("finish");
    }
}
