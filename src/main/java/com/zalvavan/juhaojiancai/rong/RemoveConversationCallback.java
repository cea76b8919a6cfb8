/*
 * Result callback that RemoveConversationListener passes to RongIM.removeConversation. It stores
 * that listener and does nothing on success or on error.
 */
package com.zalvavan.juhaojiancai.rong;

import io.rong.imlib.RongIMClient;

class RemoveConversationCallback extends RongIMClient.ResultCallback<Boolean> {
    final RemoveConversationListener listener;

    RemoveConversationCallback(RemoveConversationListener removeConversationListener) {
        listener =removeConversationListener;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
