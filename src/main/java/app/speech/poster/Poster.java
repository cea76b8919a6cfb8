/*
 * Contract for a speech transport: callers connect, start a request, stream audio marked isLast or
 * send text, then stop, disconnect or destory, with results going to the PosterListener given to
 * setListener.
 */
package app.speech.poster;

import java.io.ByteArrayOutputStream;

public interface Poster {

    void configure(boolean ttsMode, String settings);

    boolean connect(String url, String token, boolean ttsMode);

    boolean isConnected();

    void disconnect();

    void startRequest(String token, String appkey, String tjobName, String cjobName, String settings);

    void begin();

    boolean sendAudio(ByteArrayOutputStream audio, boolean isLast);

    void sendText(String text);

    void stop();

    void pause();

    void resume();

    void destory();

    void setListener(PosterListener listener);

}
