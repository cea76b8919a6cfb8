// Stand-in for Getui's push client and server: hands out a client id, delivers pushes to the registered service.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** task id to message id of every push sent */
    private final Map<String, String> sent = new HashMap<>();
    private Context context;
    private Class<? extends GTIntentService> serviceClass;
    private String clientId;
    private int taskCount;

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the push client: a client id is handed out (one per app) and given to the service. */
    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            // the same id for the same app on this one device, so scripts can address it
            clientId = UUID.nameUUIDFromBytes(this.context.getPackageName().getBytes()).toString().replace("-", "");
        }
        announce();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.context = context.getApplicationContext();
        serviceClass = service;
        announce();
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** The app's receipt for a push (90001 = received): false for a push the server never sent. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return messageId != null && messageId.equals(sent.get(taskId));
    }

    /**
     * The push server: delivers a pass-through push with this payload to the app's service, on the main
     * looper. False when the client id is not this device's or no service is registered yet.
     */
    public static boolean push(String clientId, byte[] payload) {
        PushManager m = instance;
        synchronized (m) {
            if (m.serviceClass == null || m.clientId == null || !m.clientId.equals(clientId)) {
                return false;
            }
            int task = ++m.taskCount;
            m.sent.put("task_" + task, "msg_" + task);
            GTTransmitMessage message = new GTTransmitMessage(m.context.getPackageName(), "task_" + task,
                    "msg_" + task, payload, m.context.getPackageName(), clientId);
            m.deliver(s -> s.onReceiveMessageData(m.context, message));
        }
        return true;
    }

    private void announce() {
        if (serviceClass != null && clientId != null) {
            String id = clientId;
            deliver(s -> {
                s.onReceiveServicePid(context, Process.myPid());
                s.onReceiveClientId(context, id);
            });
        }
    }

    private void deliver(Consumer<GTIntentService> call) {
        Class<? extends GTIntentService> type = serviceClass;
        Context app = context;
        main.post(() -> {
            try {
                GTIntentService service = type.getDeclaredConstructor().newInstance();
                service.attach(app);
                call.accept(service);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start " + type, e);
            }
        });
    }
}
