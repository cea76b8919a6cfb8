/*
 * Fans incoming messages, message maps, roster and error events, and notices out to registered
 * MessageEventListener objects through one shared instance. Listeners are kept in a synchronized
 * list without duplicates. Every dispatch holds the list's lock while it calls each listener in
 * registration order on the caller's thread. Each public method maps to one listener method,
 * sometimes under another name: notifyMessageSent calls handleRetry, notifyMessageFailed calls
 * handleRecall, dispatchErrorNotice calls handleGroupEvent and dispatchGroupNotice calls
 * handleChatEvent.
 */
package com.veltabex.lib.imsmacklib.manager;

import com.veltabex.lib.imsmacklib.model.ErrorCode;
import com.veltabex.lib.imsmacklib.model.ErrorNotice;
import com.veltabex.lib.imsmacklib.model.GroupNotice;
import com.veltabex.lib.imsmacklib.model.RosterEvent;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageEventListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MessageListenerDispatcher {

    /**
     * The synchronized wrapper locks on the list itself for single calls, and this is the same
     * lock the dispatch loops hold explicitly while iterating.
     */
    List<MessageEventListener> listeners;

    public MessageListenerDispatcher() {
        listeners = Collections.synchronizedList(new ArrayList<MessageEventListener>());
    }

    public static MessageListenerDispatcher getInstance() {
        return InstanceHolder.instance;
    }

    public void notifyMessageSent(HMMessage message) {
        synchronized (listeners) {
            for (MessageEventListener listener : listeners) {
                listener.handleRetry(message);
            }
        }
    }

    public void notifyMessageFailed(HMMessage message) {
        synchronized (listeners) {
            for (MessageEventListener listener : listeners) {
                listener.handleRecall(message);
            }
        }
    }

    public void addListener(MessageEventListener listener) {

        if (listener == null) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Unlike addListener, there is no null check. Removing an absent listener, or null, simply
     * returns false inside the list and changes nothing.
     */
    public void removeListener(MessageEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Picks the handler by the event's runtime type for each listener. A RosterEvent goes to
     * handleRosterEvent and an ErrorCode goes to handleConversationEvent. Any other object,
     * including null, reaches no listener.
     */
    public void dispatchEvent(Object event) {

        synchronized (listeners) {
            // Handlers must not add or remove listeners. The reentrant lock lets the change
            // through, and the iterator may then throw ConcurrentModificationException.
            for (MessageEventListener listener : listeners) {
                if (event instanceof RosterEvent) {
                    RosterEvent rosterEvent = (RosterEvent) event;
                    listener.handleRosterEvent(rosterEvent);
                } else if (event instanceof ErrorCode)
                    listener.handleConversationEvent((ErrorCode) event);
            }
        }
    }

    public void dispatchMessage(HMMessage message) {
        synchronized (listeners) {
            for (MessageEventListener listener : listeners) {
                listener.handleMessage(message);
            }
        }
    }

    /**
     * The same map object is passed to every listener, so changes one listener makes to it are
     * seen by the listeners after it.
     */
    public void dispatchMessageMap(Map<String, List<HMMessage>> messageMap) {
        synchronized (listeners) {
            for (MessageEventListener listener : listeners) {
                listener.handleMessageMap(messageMap);
            }
        }
    }

    public void dispatchErrorNotice(ErrorNotice errorNotice) {
        synchronized (listeners) {
            for (MessageEventListener listener : listeners) {
                listener.handleGroupEvent(errorNotice);
            }
        }
    }

    public void dispatchGroupNotice(GroupNotice groupNotice) {
        synchronized (listeners) {
            for (MessageEventListener listener : listeners) {
                listener.handleChatEvent(groupNotice);
            }
        }
    }

    private static class InstanceHolder {
        static MessageListenerDispatcher instance = new MessageListenerDispatcher();
    }
}
