/*
 * Result callback for ConnectTask: a delivered result posts a LoginEventDispatcher via postToMain,
 * while an error leads to no event at all.
 */
package com.veltabex.lib.imsmacklib.imlib;

class LoginCallback extends SmackIMClient.ResultCallback {

    final ConnectTask task;

    LoginCallback(ConnectTask task) {
        super();
        this.task = task;
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode code) {

    }

    @Override
    public void deliverResult(Object data) {
        /*
         * 异步返回，保证在UI线程
         */
        task.service.postToMain(new LoginEventDispatcher(this));
    }
}
