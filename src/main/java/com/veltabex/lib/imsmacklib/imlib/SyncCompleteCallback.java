/*
 * Runs after an offline batch is sent. On success it records the batch's version through
 * SmackIMClient.syncVersion; on error it does nothing, so the version is not advanced.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.callback.ResultCallback;

/*package*/ class SyncCompleteCallback implements ResultCallback {
    final OfflineSyncManager manager;

    final String version;

    SyncCompleteCallback(OfflineSyncManager offlineSyncManager, String version) {
        manager = offlineSyncManager;
        this.version = version;
    }

    @Override
    public void onSuccess() {
        SmackIMClient.getInstance().syncVersion(version);
    }

    @Override
    public void onError(int errorCoding) {

    }
}
