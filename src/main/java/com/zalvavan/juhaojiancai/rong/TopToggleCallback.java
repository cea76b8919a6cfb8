/*
 * After setConversationToTop succeeds, flips ConversationListActivity.isTop so the next toggle
 * sends the opposite value. On error, isTop is left unchanged.
 */
package com.zalvavan.juhaojiancai.rong;

import io.rong.imlib.RongIMClient;

class TopToggleCallback extends RongIMClient.ResultCallback<Boolean> {
    final ConversationTopListener listener;

    TopToggleCallback(ConversationTopListener conversationTopListener) {
        listener = conversationTopListener;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // The Boolean result is ignored; any successful call flips the flag.
        if (listener.activity.isTop) {
            listener.activity.isTop = false;
        } else {
            listener.activity.isTop = true;
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
