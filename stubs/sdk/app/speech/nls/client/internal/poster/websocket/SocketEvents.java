// Stand-in for the Alibaba NLS client's embedded websocket client, renamed: the events its socket reports.
package app.speech.nls.client.internal.poster.websocket;

public final class SocketEvents {
    private SocketEvents() {
    }

    public interface SocketListener {
        void onConnected();

        void onMessage(String text);

        void onMessage(byte[] data);

        void onDisconnect(int code, String reason);

        void onError(Exception error);
    }
}
