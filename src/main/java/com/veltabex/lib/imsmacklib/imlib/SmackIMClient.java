/*
 * Singleton front end for the IM library. Most public calls post a task to one background looper
 * thread, where the IMLibrary engine does the work, and some check their arguments first on the
 * caller's thread. Results return through ResultCallback, whose notify methods hop to the main
 * thread. Connection state lives in one field, written by notifyConnected, notifyDisconnected,
 * setConnectionState and DisconnectCallback, and registered ConnectionListener2 objects hear the
 * notify changes. init must run in the app's main process first, since the service methods need
 * the Context it stores.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.manager.UserInfoManager;
import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.albetia.hhbaseutils.AndroidUtils;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.veltabex.lib.imsmacklib.message.HMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.Message;

public class SmackIMClient {
    /**
     * Static so that ResultCallback can post to it; it is assigned only when the singleton is
     * constructed.
     */
    private static Handler mainHandler;

    /**
     * Connection observers registered with addListener; both methods are called while the listener
     * list is locked.
     */
    public abstract static class ConnectionListener2 {
        public abstract void onConnected();
        public abstract void onDisconnected();
    }

    /**
     * Adds onDone, which connectWithCallbacks calls instead of deliverResult or deliverError when
     * no login info is given.
     */
    public abstract static class BooleanCallback extends ResultCallback<Boolean> {
        public abstract void onDone();
    }

    IMLibrary imlib;

    static class SingletonHolder {

        static SmackIMClient instance = new SmackIMClient();
    }

    /**
     * Set by resetConnection and cleared by DisconnectCallback when the disconnect ends.
     */
    DisconnectTask disconnectTask;
    private Context context;

    /**
     * The checks run on the caller's thread; only an actual login attempt is posted to the work
     * thread, as a LoginTask.
     */
    private void connectWithCallbacks(LoginInfo loginInfo, final BooleanCallback callback) {
        // Null login info ends with onDone alone, with no result or error.
        if (loginInfo == null) {
            if (callback != null) {
                callback.onDone();
            }

            return;

        } else if (connectionState == ConnectionState.CONNECTED) {
            if (callback != null) {
                // Called directly, not through notifyError, so this error reaches the callback on
                // the caller's thread.
                callback.deliverError(ErrorCode.XMPP_RE_CONNECTION);
            }

            return;
        }

        // Without an engine or a work thread, the caller gets UNKNOWN (code -1) at once.
        if (imlib == null || workHandler == null) {
            if (callback != null) {
                callback.deliverError(ErrorCode.UNKNOWN);
            }

            return;
        }

        workHandler.post(new LoginTask(this, loginInfo, callback));
    }

    /**
     * Logs the user out and stops the service first, then queues the disconnect whatever the state
     * says: a send that failed on an older connection says DISCONNECTED of one still logged in.
     */
    private void resetConnection() {
        UserInfoManager.getInstance().logout();
        stopSmackService();

        if (workHandler != null) {
            // Stored so that DisconnectCallback can clear it once the disconnect completes or
            // fails.
            disconnectTask = new DisconnectTask();
            workHandler.post(disconnectTask);
        }
    }

    /**
     * Needs the context from init; it stops the service only when the activity manager lists it as
     * running.
     */
    public void stopSmackService() {
        boolean serviceRunning =
            isServiceRunning(context, "com.veltabex.lib.imsmacklib.imlib.SmackService");
        if (serviceRunning) {
            Intent intent = new Intent(context, SmackService.class);
            context.stopService(intent);
        }
    }

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private SmackIMClient() {
        mainHandler = new Handler(Looper.getMainLooper());
        // All posted tasks run one at a time on this single background looper, in the order they
        // were posted.
        HandlerThread handlerThread = new HandlerThread("IMSMACK_WORK");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        imlib = new XmppImChannel();
    }

    /* package */ ConnectionState connectionState = ConnectionState.DISCONNECTED;

    /**
     * Throws on a null context. In any process other than the main one, it logs and returns
     * without storing a context or initialising OfflineSyncManager.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context exception");
        }
        String currentProcessName = AndroidUtils.getCurrentProcessName(context);
        String packageName = context.getPackageName();

        // The main process is the one named after the package; a null name on either side also
        // counts as not main.
        if (!(currentProcessName != null && packageName != null && packageName.equals(currentProcessName))) {
            LogUtil.logWarn("SmackIMClient", "Init. Current process : " + currentProcessName);
            return;
        }

        // The application context is kept, so the singleton does not hold on to a shorter-lived
        // context such as an activity.
        SingletonHolder.instance.context = context.getApplicationContext();
        OfflineSyncManager.init(context);
    }

    public static SmackIMClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A synchronized list, but iteration in notifyConnected and notifyDisconnected still locks it
     * explicitly, as Collections.synchronizedList requires.
     */
    List<ConnectionListener2> listeners = Collections.synchronizedList(new ArrayList<ConnectionListener2>());

    public void sendMessage(HMMessage message, ResultCallback<HMMessage> callback) {
        workHandler.post(new SendMessageTask(this, callback, message));
    }

    /**
     * Null listeners, and ones already in the list by equals, are ignored.
     */
    public void addListener(ConnectionListener2 listener) {
        if (listener == null) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectionListener2 listener) {
        listeners.remove(listener);
    }

    /**
     * Runs the task on the main thread; the caller does not wait for it.
     */
    void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Queues the task behind any work already posted.
     */
    public void postToWork(Runnable runnable) {
        workHandler.post(runnable);
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }


    private Handler workHandler;
    /**
     * Subclasses get results through deliverResult and deliverError; notifyResult and notifyError
     * run them on the main thread.
     */
    public static abstract class ResultCallback<T> {
        public abstract void deliverResult(T t);
        public abstract void deliverError(ErrorCode errorCode);

        /* package */ void notifyResult(final T t) {
            // Posting makes delivery asynchronous even when this is called from the main thread.
            SmackIMClient.mainHandler.post(new ResultCallbackRunnable(this, t));
        }

        /* package */ void notifyError(ErrorCode errorCode) {
            SmackIMClient.mainHandler.post(new ErrorCallbackRunnable(this, errorCode));
        }
    }

    /**
     * Starts the service if it is not running. If it is running while the client is not CONNECTED,
     * it is stopped and started again.
     */
    public void ensureServiceRunning() {
        boolean serviceRunning =
            isServiceRunning(context, "com.veltabex.lib.imsmacklib.imlib.SmackService");
        if (!serviceRunning) {
            Intent intent = new Intent(context, SmackService.class);
            context.startService(intent);

        } else {
            if (getConnectionState() != ConnectionState.CONNECTED) {
                context.stopService(new Intent(context, SmackService.class));
                context.startService(new Intent(context, SmackService.class));
            }
        }
    }

    /**
     * Does nothing when there is no engine.
     */
    public void startImlib() {
        if (imlib == null) {
            return;
        }

        imlib.start();
    }

    public void getConversationList(ResultCallback<List<HMConversation>> callback) {
        workHandler.post(new GetConversationListTask(this, callback));
    }

    public void sendMessageOfType(int messageType, ChatInfo chatInfo,
                                         String receiver, ResultCallback result) {
        // Bad arguments are reported synchronously on the caller's thread; receiver is not checked
        // and may be null.
        if (messageType < 0 || chatInfo == null) {
            if (result != null) {
                result.deliverError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        workHandler.post(new LoadMessagesTask(this, result,
                                                     messageType, chatInfo,
                                                     receiver));
    }

    public void getUnreadTotal(ResultCallback<Integer> callback) {
        workHandler.post(new GetOnlineCountTask(this, callback));
    }

    public void deleteConversation(int type, String id, ResultCallback<Boolean> callback) {
        workHandler.post(new SessionTask(this, callback, type, id));
    }

    public void getConversation(int type, String id, ResultCallback<HMConversation> callback) {
        // A negative type or a null id is rejected here, before any work is queued.
        if (type < 0 || id == null) {
            if (callback != null) {
                callback.deliverError(ErrorCode.PARAMETER_ERROR);
            }

            return;
        }

        workHandler.post(new GetConversationTask(this, callback, type, id));
    }

    public void deleteMessage(int deleteId,
                                     String receiver, ResultCallback cb) {
        workHandler.post(new ConnectTask(this, cb, deleteId, receiver));
    }

    public void getMessageHistory(int messageType, String receiver, int length,
                                         int offset, ResultCallback<List<HMMessage>> cb) {
        workHandler.post(new FetchMessagesTask(this, cb, messageType, receiver,
                                                      length, offset));
    }

    public void queryGroupMembers(int type, String to, List<String> msgIds,
                                         ResultCallback<List<String>> callback) {
        workHandler.post(new SaveMessagesTask(this, callback, type, to, msgIds));
    }

    public void recallMessage(HMMessage message,
                                     ResultCallback callback) {
        workHandler.post(new SendTask(this, callback, message));
    }

    public void sendBatch(List<Message> messages,
                          com.veltabex.lib.imsmacklib.imlib.callback.ResultCallback callback) {
        // A null or empty list or a null callback ends the call silently, and so does a missing
        // work handler; the callback is never called in those cases.
        if (messages == null || messages.size() == 0 || callback == null) {
            return;
        }

        if (workHandler == null) {
            return;
        }

        workHandler.post(new SaveMapTask(this, messages, callback));
    }

    public void sendMessageAsync(HMMessage message, MessageStatusListener listener) {
        workHandler.post(new SendWithListenerTask(this, listener, message));
    }

    public void resendMessage(HMMessage message, MessageStatusListener listener) {
        workHandler.post(new SendWithListenerTask2(this, listener, message));
    }

    /**
     * Logs out, stops the service and queues a disconnect; it does not log in again itself.
     */
    public void reconnect() {
        resetConnection();
    }

    public void sendStanza(Message message) {
        workHandler.post(new SendChatTask(this, message));
    }

    /**
     * Static entry point for login: the caller's callback is wrapped in a LoginStateListener
     * before the checks run, and the singleton is returned.
     */
    public static SmackIMClient connect(final LoginInfo loginInfo, final BooleanCallback callback) {
        SingletonHolder.instance.connectWithCallbacks(loginInfo, new LoginStateListener(callback));
        return SingletonHolder.instance;
    }

    /**
     * Numeric codes run from -2 to 4. Code 4 is what MessageSendCallback, SendResultCallback and
     * StanzaExceptionCallback report for any send failure.
     */
    public static enum ErrorCode {
        PARAMETER_ERROR(-2, "the parameter is error."),
        UNKNOWN(-1, "unknown"),
        SMACK_DISCONNECT(0, "smack connection is null or is not connected"),
        XMPP_CONNECTION_ERROR(1, "xmpp connection is null or is not connected"),
        XMPP_RE_CONNECTION(2, "xmpp connection is connected"),
        XMPP_LOGIN_ERROR(3, "xmpp login is error"),
        XMPP_MESSAGE_SEND_FA(4, "message send fail");

        int code;
        private String msg;

        private ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by numeric code. For
         * example, valueOf(3) gives XMPP_LOGIN_ERROR, while an unmatched code such as 9 is logged
         * and mapped to UNKNOWN.
         */
        public static ErrorCode valueOf(int errorCode) {
            for (ErrorCode errorCoding : values()) {
                if (errorCode == errorCoding.getCode()) {
                    return errorCoding;
                }
            }

            LogUtil.logInfo("SmackIMClient", "valueOf,ErrorCode:" + errorCode);
            return UNKNOWN;
        }
    }

    /**
     * Null when there is no engine; otherwise the engine's current connection.
     */
    public AbstractXMPPConnection getConnection() {
        if (imlib == null) {
            return null;
        }

        return imlib.getConnection();
    }

    /**
     * An inner class so that it can reach imlib; the outer field gives DisconnectCallback access
     * to the client.
     */
    class DisconnectTask implements Runnable {
        final SmackIMClient outer = SmackIMClient.this;

        public DisconnectTask() {

        }

        @Override
        public void run() {
            // With no engine the task ends here, and disconnectTask stays set because no callback
            // will clear it.
            if (imlib == null) {
                LogUtil.logError("SmackIMClient", "DisconnectRunnable mLibHandler is null!");
                return;
            }

            // Catching here keeps an exception from disconnect from escaping into the work
            // thread's looper.
            try {
                imlib.disconnect(new DisconnectCallback(this));

            } catch (Exception e) {

            }
        }
    }


    public void syncVersion(String version) {
        // Null or empty versions are ignored, so a SyncCompleteCallback holding an empty version
        // records nothing.
        if (TextUtils.isEmpty(version)) {
            return;
        }

        if (imlib == null) {
            return;
        }

        imlib.syncVersion(version);
    }


    /**
     * A plain write with no listener notification, unlike notifyConnected and notifyDisconnected.
     */
    public void setConnectionState(ConnectionState connState) {
        connectionState = connState;
    }

    /**
     * The state is set before the listeners run, so a listener that reads getConnectionState sees
     * CONNECTED. Listeners run on the calling thread while the list is locked.
     */
    public void notifyConnected() {
        synchronized (listeners) {
            connectionState = ConnectionState.CONNECTED;

            for (ConnectionListener2 listener : listeners) {
                listener.onConnected();
            }
        }
    }

    /**
     * Mirror of notifyConnected: the state becomes DISCONNECTED before any listener runs.
     */
    public void notifyDisconnected() {
        synchronized (listeners) {
            connectionState = ConnectionState.DISCONNECTED;

            for (ConnectionListener2 listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    /**
     * Asks the activity manager for all running services (the limit is Integer.MAX_VALUE) and
     * matches the class name exactly, so callers must pass the fully qualified name.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext
            .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(Integer.MAX_VALUE);

        if (myList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(className)) {
                isWork = true;
                break;
            }
        }

        LogUtil.logInfo("SmackIMClient", "isServiceWork==" + isWork + "==" + className);
        return isWork;
    }
}
