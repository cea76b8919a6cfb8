/*
 * Runs SpeechExample.recognise against a SpeechServer that is started before and stopped after
 * each test, then checks the ordered events the listener recorded.
 */
package app.speech.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.speech.SpeechServer;

@RunWith(RobolectricTestRunner.class)
public class SpeechClientTest {
    @Before
    public void startServer() throws Exception {
        SpeechServer.start();
    }

    @After
    public void stopServer() throws Exception {
        SpeechServer.stop();
    }

    @Test
    public void postsSpeechAudioAndGetsTheTextResult() throws Exception {
        // 8000 samples at 16 kHz are half a second, posted as 25 frames of 320 samples.
        List<String> heard = new SpeechExample().recognise("app-key", SpeechExample.tone(440, 8000));
        System.out.println(heard); // what README's example (SpeechExample.main) shows
        // Exactly one text result arrives, with code 0, between start and finish.
        assertEquals(Arrays.asList("start", "0 tone 440 Hz, 8000 samples", "finish"), heard);
    }

    @Test
    public void serverErrorReachesTheListener() throws Exception {
        // A null app key over a single 320-sample frame makes the server answer 400; with no
        // result, the listener records the id text.
        List<String> heard = new SpeechExample().recognise(null, SpeechExample.tone(440, 320));
        assertTrue(heard.toString(), heard.contains("400 start message lacks app_key"));
        // finish still arrives after the error.
        assertTrue(heard.toString(), heard.contains("finish"));
    }
}
