package com.veltabex.lib.imsmacklib.imlib;

/* package */ class ServiceStartCallback extends SmackIMClient.BooleanCallback {
    /**
     * Only deliverResult acts and resumes the connection; onDone and deliverError do nothing.
     */
    final SmackService.ReconnectLoop reconnectLoop;

    ServiceStartCallback(SmackService.ReconnectLoop reconnectLoop) {
        this.reconnectLoop = reconnectLoop;
    }

    @Override
    public void deliverResult(Boolean aBoolean) {
        reconnectLoop.outer.resumeConnection();
    }

    @Override public void onDone() {

    }

    @Override public void deliverError(SmackIMClient.ErrorCode errorCode) {

    }
}
