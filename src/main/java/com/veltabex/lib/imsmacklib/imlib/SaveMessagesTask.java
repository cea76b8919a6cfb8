/*
 * Passes a list of values for one target to the library's queryGroupMembers. When that returns
 * true, it posts a SyncNotifier group notice through postToMain and gives the same list to the
 * callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

import java.util.List;

class SaveMessagesTask implements Runnable {
    final SmackIMClient service;
    final SmackIMClient.ResultCallback callback;

    final int type;
    final String account;
    final List messages;

    SaveMessagesTask(SmackIMClient service, SmackIMClient.ResultCallback callback, int chatType, String account, List messages) {
        this.service = service;
        this.callback = callback;
        this.type = chatType;
        this.account = account;
        this.messages = messages;
    }

    @Override
    public void run() {
        if (null == service.imlib) {
            if (callback != null)
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            return;
        }
        // A false return reaches neither the listeners nor the callback.
        if (service.imlib.queryGroupMembers(type, account, messages)) {
            // This is only queued, so the notice may run after the callback has already been given
            // the list.
            service.postToMain(new SyncNotifier(this));
            if (callback != null)
                callback.notifyResult(messages);
        }
    }
}
