/*
 * Completion callback for SmackIMClient.DisconnectTask. Success and failure both mark the client
 * DISCONNECTED and clear its pending disconnect task, so the client ends in the same state
 * whichever way the disconnect turns out.
 */
package com.veltabex.lib.imsmacklib.imlib;

import android.os.RemoteException;

import com.veltabex.lib.imsmacklib.imlib.callback.CompletionCallback;

/* package */ class DisconnectCallback implements CompletionCallback {
    final SmackIMClient.DisconnectTask task;

    DisconnectCallback(SmackIMClient.DisconnectTask disconnectTask) {
        task = disconnectTask;
    }

    @Override public void onComplete() throws RemoteException {
        task.outer.connectionState = ConnectionState.DISCONNECTED;
        // Clearing the field drops the client's reference to the task that resetConnection stored.
        task.outer.disconnectTask = null;
    }

    @Override public void onFailure(int errorCoding) throws RemoteException {
        task.outer.connectionState = ConnectionState.DISCONNECTED;
        task.outer.disconnectTask = null;
    }
}
