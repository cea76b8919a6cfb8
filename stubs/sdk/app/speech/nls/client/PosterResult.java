// Stand-in for the Alibaba NLS client's results (NlsListener.RecognizedResult / TtsResult), renamed.
package app.speech.nls.client;

import java.io.Serializable;

public class PosterResult {
    /** A recognition result; no field of it is read by the app's code. */
    public static class TextResult implements Serializable {
    }

    public static class TtsResult implements Serializable {
        public byte[] tts_data;
    }
}
