/*
 * Worker task that hands a list of packets to the library's sendBatch, with a MapSaveCallback that
 * brings the result back through postToMain.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.callback.ResultCallback;

import java.util.List;

class SaveMapTask implements Runnable {

    final SmackIMClient service;
    final List messages;
    final ResultCallback callback;

    SaveMapTask(SmackIMClient service, List messages, ResultCallback callback) {
        this.service = service;
        this.messages = messages;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Without a library it returns silently, and its callback is never told.
        if (null == service.imlib) {
            return;
        }
        service.imlib.sendBatch(messages, new MapSaveCallback(this));
    }
}
