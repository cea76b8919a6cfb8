// Stand-in for the Alibaba NLS client's results (NlsListener.RecognizedResult / TtsResult), renamed.
package app.speech.nls.client;

import java.io.Serializable;

public class PosterResult {
    /** A recognition result, as the server's answer carries it. */
    public static class TextResult implements Serializable {
        /** The recognised text. */
        public String asr_out;
    }

    public static class TtsResult implements Serializable {
        public byte[] tts_data;
    }
}
