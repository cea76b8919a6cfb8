/*
 * Worker task that asks the library to run deleteMessage for the stored port and account, passing
 * a LoginCallback that later posts an ErrorNotice for the same pair through postToMain.
 */
package com.veltabex.lib.imsmacklib.imlib;

class ConnectTask implements Runnable {
    final SmackIMClient service;
    final SmackIMClient.ResultCallback callback;
    final int port;
    final String account;

    ConnectTask(SmackIMClient service, SmackIMClient.ResultCallback callback, int Port, String account) {
        this.service = service;
        this.callback = callback;
        this.port = Port;
        this.account = account;
    }

    @Override
    public void run() {
        // With no library set, nothing is deleted and a non-null callback gets SMACK_DISCONNECT.
        if (null == service.imlib) {
            if (callback != null)
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            return;
        }
        service.imlib.deleteMessage(port, account, new LoginCallback(this));
    }
}
