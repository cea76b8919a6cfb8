/*
 * Forwards the IM client's connection events to the conversation list fragment through
 * updateConnectionState, passing 4 when connected and 5 when disconnected; a disconnect is also
 * logged.
 */
package com.zalvavan.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.albetia.hhbaseutils.LogUtils;

/**
 * 连接监听
 */
class ConversationConnectionListener extends SmackIMClient.ConnectionListener2 {

    final ConversationListFragment fragment;

    ConversationConnectionListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onConnected() {
        fragment.updateConnectionState(4);
    }


    @Override
    public void onDisconnected() {
        LogUtils.log("xiao", "onDisconnected==");
        fragment.updateConnectionState(5);
    }
}
