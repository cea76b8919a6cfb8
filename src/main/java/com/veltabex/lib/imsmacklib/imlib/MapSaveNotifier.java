/*
 * Runs after postToMain; it hands a saved-message map to MessageListenerDispatcher and then
 * reports success to the SaveMapTask's own callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;

import java.util.Map;

class MapSaveNotifier implements Runnable {

    final MapSaveCallback task;
    final Object result;

    MapSaveNotifier(MapSaveCallback task, Object r) {
        this.task = task;
        result = r;
    }

    @Override
    public void run() {
        // The result must be a Map or null; null skips the dispatch, but onSuccess still runs.
        Map resultMap = (Map) result;
        if (null != resultMap) {
            MessageListenerDispatcher.getInstance()
                    .dispatchMessageMap(resultMap);
        }
        if (task.task.callback != null) {
            task.task.callback.onSuccess();
        }
    }
}
