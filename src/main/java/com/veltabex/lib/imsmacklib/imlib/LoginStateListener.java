/*
 * Wraps a BooleanCallback so that a login outcome first updates the shared SmackIMClient
 * singleton's connectionState and fires its connected or disconnected notice, then forwards the
 * same outcome to the wrapped callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

final class LoginStateListener extends SmackIMClient.BooleanCallback {
    /**
     * Must be non-null: each override forwards to it without a check, after the singleton state
     * has already changed.
     */
    final SmackIMClient.BooleanCallback callback;

    LoginStateListener(SmackIMClient.BooleanCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onDone() {
        // onDone counts as a disconnect, so listeners hear DISCONNECTED before the wrapped
        // callback does.
        SmackIMClient.SingletonHolder.instance.connectionState = ConnectionState.DISCONNECTED;
        SmackIMClient.SingletonHolder.instance.notifyDisconnected();
        callback.onDone();
    }

    @Override
    public void deliverResult(Boolean result) {
        SmackIMClient.SingletonHolder.instance.connectionState = ConnectionState.CONNECTED;
        SmackIMClient.SingletonHolder.instance.notifyConnected();
        callback.deliverResult(result);
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode err) {
        // "already connected" leaves the connection, and the state that says so, as they are
        if (err != SmackIMClient.ErrorCode.XMPP_RE_CONNECTION) {
            SmackIMClient.SingletonHolder.instance.connectionState = ConnectionState.DISCONNECTED;
            SmackIMClient.SingletonHolder.instance.notifyDisconnected();
        }
        callback.deliverError(err);
    }
}
