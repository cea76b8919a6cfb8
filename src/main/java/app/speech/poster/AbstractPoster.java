/*
 * Base class for posters that deliver results to a PosterListener on the main thread. Each send
 * method packs a TYPE code, a FLAG code, an ID string and a Serializable payload into a Message
 * Bundle and posts it to MainHandler. The handler reads the listener again when the message runs
 * and dispatches by TYPE: 1 goes to onStart, 2 to a result callback and 3 to onFinish. Nothing is
 * posted while no listener is set, and a message whose listener has been cleared by delivery time
 * is dropped.
 */
package app.speech.poster;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.speech.nls.client.PosterResult.TextResult;
import app.speech.nls.client.PosterResult.TtsResult;
import app.speech.nls.client.internal.config.RequestSettings;

public abstract class AbstractPoster implements Poster{
    protected RequestSettings settings;
    protected PosterListener listener;
    protected Context context;
    protected boolean ttsMode;
    protected MainHandler handler;

    public AbstractPoster(Context context, RequestSettings settings) {
        this.handler = new MainHandler(context.getMainLooper());
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void setListener(PosterListener listener) {
        this.listener = listener;
    }

    @Override
    public void stop() {
        // Both messages, code -2 with no result and then a finish, are queued before the listener
        // is cleared, so their delivery depends on which listener is set when the handler runs
        // them.
        this.sendTextResult((TextResult)null, -2, (String)null);
        this.notifyFinished();
        this.listener = null;
    }

    protected void notifyFinished() {
        if (this.listener != null) {
            Message msg = this.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 3);
            msg.setData(bundle);
            msg.sendToTarget();
        }

    }

    /**
     * Text and TTS results share TYPE 2 and are told apart only by FLAG, so callers must not pass
     * code 2 here: the handler would route it to onTtsResult and cast the payload to TtsResult.
     * errorMsg travels under the ID key.
     */
    protected void sendTextResult(TextResult result, int code, String errorMsg) {
        if (this.listener != null) {
            Message msg = this.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            bundle.putInt("FLAG", code);
            bundle.putString("ID", errorMsg);
            bundle.putSerializable("CONTENT", result);
            msg.setData(bundle);
            msg.sendToTarget();
        }

    }

    /**
     * TTS callers pass code 2, which the handler routes to onTtsResult; id travels under the same
     * ID key that text results use for their message.
     */
    protected void sendTtsResult(TtsResult result, int code, String id) {
        if (this.listener != null) {
            Message msg = this.handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            bundle.putInt("FLAG", code);
            bundle.putString("ID", id);
            bundle.putSerializable("CONTENT", result);
            msg.setData(bundle);
            msg.sendToTarget();
        }

    }

    protected class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            PosterListener listener = AbstractPoster.this.listener;
            if (listener != null) {
                Bundle bundle = msg.getData();
                int type = bundle.getInt("TYPE");
                if (type == 2) {
                    int code = bundle.getInt("FLAG");
                    String id = bundle.getString("ID");
                    if (code == 2) {
                        listener.onTtsResult((TtsResult)bundle.getSerializable("CONTENT"), code, id);
                    } else {
                        listener.onTextResult((TextResult)bundle.getSerializable("CONTENT"), code, id);
                    }
                } else if (type == 1) {
                    listener.onStart();
                } else if (type == 3) {
                    listener.onFinish();
                }
            }

        }
    }
}
