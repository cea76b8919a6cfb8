/*
 * Callback for SaveMapTask's batch save: a result is posted, wrapped in a MapSaveNotifier, through
 * postToMain, and errors are not passed on.
 */
package com.veltabex.lib.imsmacklib.imlib;

class MapSaveCallback extends SmackIMClient.ResultCallback {

    final SaveMapTask task;

    MapSaveCallback(SaveMapTask task) {
        super();
        this.task = task;
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode code) {
    }

    @Override
    public void deliverResult(Object r) {
        task.service.postToMain(new MapSaveNotifier(this, r));
    }
}
