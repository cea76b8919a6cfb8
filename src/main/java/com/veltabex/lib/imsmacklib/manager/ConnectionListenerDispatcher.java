/*
 * Fans message outcome events out to registered MessageCallback listeners through one shared
 * instance. Listeners sit in a synchronized list without duplicates. Each notify method holds the
 * list's lock for its whole loop and calls every listener in registration order on the caller's
 * thread, so another thread that adds or removes a listener waits until the loop ends.
 */
package com.veltabex.lib.imsmacklib.manager;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageCallback;
import com.veltabex.lib.imsmacklib.message.HMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionListenerDispatcher {

    /**
     * A synchronized wrapper: single calls lock on the list itself, and this is the same lock the
     * notify loops take explicitly, as iterating such a list requires.
     */
    List<MessageCallback> listeners;

    public ConnectionListenerDispatcher() {
        listeners = Collections.synchronizedList(new ArrayList<MessageCallback>());
    }

    public static ConnectionListenerDispatcher getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Null is ignored, and removing a listener that is not registered changes nothing.
     */
    public void removeListener(MessageCallback listener) {

        if (listener == null) {
            return;
        }

        if (listeners.contains(listener)) {

            listeners.remove(listener);
        }

    }

    public void notifyMessageFailed(HMMessage message) {
        synchronized (listeners) {
            // Listeners must not add or remove listeners from inside a callback. The lock is
            // reentrant, so the change goes through, and the loop's iterator may then throw
            // ConcurrentModificationException.
            for (MessageCallback listener : listeners) {
                listener.onFailed(message);
            }
        }
    }


    public void addListener(MessageCallback listener) {

        if (listener == null) {
            return;
        }

        // The contains check keeps each listener registered once, so it is notified once per
        // event.
        if (!listeners.contains(listener)) {

            listeners.add(listener);
        }
    }


    public void notifyMessageSent(HMMessage message) {
        synchronized (listeners) {
            for (MessageCallback listener : listeners) {
                listener.onSent(message);
            }
        }
    }



    public void notifyMessageReceived(HMMessage message) {
        synchronized (listeners) {
            for (MessageCallback listener : listeners) {
                listener.dispatch(message);
            }
        }
    }



    public void notifyMessageStatus(HMMessage message, SmackIMClient.ErrorCode errorCode) {
        synchronized (listeners) {
            for (MessageCallback listener : listeners) {
                // Each listener receives the error code together with the message.
                listener.dispatchWithCallback(message, errorCode);
            }
        }
    }

    private static class InstanceHolder {
        static ConnectionListenerDispatcher instance = new ConnectionListenerDispatcher();
    }

}
