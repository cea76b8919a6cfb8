/*
 * Mirrors Smack connection events into SmackIMClient. On connect it records CONNECTED and
 * notifies; on either kind of close it records DISCONNECTED, notifies, detaches itself from the
 * connection and removes the offline-sync stanza listener. The authentication and reconnection
 * callbacks do nothing, so they leave the recorded state as it was.
 */
package com.veltabex.lib.imsmacklib.imlib.callback;

import com.veltabex.lib.imsmacklib.util.LogUtil;
import com.veltabex.lib.imsmacklib.imlib.ConnectionState;
import com.veltabex.lib.imsmacklib.imlib.OfflineSyncManager;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class ConnectionStateListener implements ConnectionListener {
    @Override
    public void connected(XMPPConnection connection) {
        // Smack calls connected once the transport is up, before login, so CONNECTED here does not
        // mean authenticated.
        SmackIMClient.getInstance().setConnectionState(ConnectionState.CONNECTED);
        SmackIMClient.getInstance().notifyConnected();
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {

    }

    @Override
    public void connectionClosed() {
        LogUtil.logInfo("kestrel", "connectionClosed==");
        SmackIMClient.getInstance().setConnectionState(ConnectionState.DISCONNECTED);
        SmackIMClient.getInstance().notifyDisconnected();
        // After this, the instance gets no more events from that connection; a later connection is
        // only tracked if a listener is added to it again.
        SmackIMClient.getInstance().getConnection().removeConnectionListener(this);
        OfflineSyncManager.getInstance().removeStanzaListener();
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        LogUtil.logInfo("kestrel", "connectionClosedOnError==");
        SmackIMClient.getInstance().setConnectionState(ConnectionState.DISCONNECTED);
        SmackIMClient.getInstance().notifyDisconnected();
        SmackIMClient.getInstance().getConnection().removeConnectionListener(this);
        OfflineSyncManager.getInstance().removeStanzaListener();
    }

    @Override
    public void reconnectionSuccessful() {

    }

    @Override
    public void reconnectingIn(int seconds) {

    }

    @Override
    public void reconnectionFailed(Exception e) {

    }
}
