package com.veltabex.lib.imsmacklib.imlib;

/* package */class ResultCallbackRunnable implements Runnable {
    /**
     * Result is untyped here; it is delivered to deliverResult on the main thread.
     */
    final SmackIMClient.ResultCallback callback;

    final Object result;

    ResultCallbackRunnable(SmackIMClient.ResultCallback cb, Object obj) {
        callback = cb;
        result = obj;
    }

    @Override
    public void run() {
        callback.deliverResult(result);
    }
}
