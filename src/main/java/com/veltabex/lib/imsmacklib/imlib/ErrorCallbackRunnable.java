package com.veltabex.lib.imsmacklib.imlib;

/* package */ class ErrorCallbackRunnable implements Runnable {
    /**
     * Posted to the main handler so deliverError runs on the main thread.
     */
    final SmackIMClient.ResultCallback callback;

    final SmackIMClient.ErrorCode errorCode;

    ErrorCallbackRunnable(SmackIMClient.ResultCallback cb, SmackIMClient.ErrorCode errorCode) {
        callback = cb;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        callback.deliverError(errorCode);
    }
}
