/*
 * Deletes one conversation's messages through the library's deleteConversation. On success it
 * posts a LogoutNotifier through postToMain and reports true to the callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

class SessionTask implements Runnable {
    final SmackIMClient service;
    final SmackIMClient.ResultCallback callback;

    final int type;
    final String account;

    SessionTask(SmackIMClient service, SmackIMClient.ResultCallback callback, int chatType, String account) {
        this.service = service;
        this.callback = callback;
        this.type = chatType;
        this.account = account;
    }

    @Override
    public void run() {
        // With no library, a non-null callback gets SMACK_DISCONNECT.
        if (null == service.imlib) {
            if (callback != null)
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            return;
        }
        // A false result is reported to no one.
        if (service.imlib.deleteConversation(type, account)) {
            service.postToMain(new LogoutNotifier(this));
            if (callback != null)
                callback.notifyResult(true);
        }
    }
}
