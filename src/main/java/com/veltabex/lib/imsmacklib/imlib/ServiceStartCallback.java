package com.veltabex.lib.imsmacklib.imlib;

/* package */ class ServiceStartCallback extends SmackIMClient.BooleanCallback {
    /**
     * Only onResult acts and resumes the connection; onDone and onError do nothing.
     */
    final SmackService.ReconnectLoop reconnectLoop;

    ServiceStartCallback(SmackService.ReconnectLoop reconnectLoop) {
        this.reconnectLoop = reconnectLoop;
    }

    @Override
    public void onResult(Boolean aBoolean) {
        reconnectLoop.outer.resumeConnection();
    }

    @Override public void onDone() {

    }

    @Override public void onError(SmackIMClient.ErrorCode errorCode) {

    }
}
