/*
 * Callback for SendChatTask: a resulting message object is posted through postToMain inside a
 * SaveChatNotifier, and errors are not passed on.
 */
package com.veltabex.lib.imsmacklib.imlib;

class SaveChatCallback extends SmackIMClient.ResultCallback {

    final SendChatTask task;

    SaveChatCallback(SendChatTask task) {
        super();
        this.task = task;
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode code) {
    }

    @Override
    public void deliverResult(Object message) {
        task.service.postToMain(new SaveChatNotifier(this, message));
    }
}
