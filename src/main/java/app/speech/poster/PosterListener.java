/*
 * Callbacks through which a poster reports start, text or TTS results with a code and id, and
 * finish.
 */
package app.speech.poster;

import app.speech.nls.client.PosterResult.TextResult;
import app.speech.nls.client.PosterResult.TtsResult;

public interface PosterListener {

    void onFinish();

    void onTextResult(TextResult result, int code, String id);

    void onTtsResult(TtsResult result, int code, String id);

    void onStart();

}
