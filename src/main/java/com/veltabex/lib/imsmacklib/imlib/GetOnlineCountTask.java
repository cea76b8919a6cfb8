/*
 * Runnable that reports a count through an optional ResultCallback. The count is the total unread
 * count from the ConversationDao singleton, or SMACK_DISCONNECT when the client's imlib is null.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.database.ConversationDao;

class GetOnlineCountTask implements Runnable {
    final SmackIMClient client;
    final SmackIMClient.ResultCallback callback;

    GetOnlineCountTask(SmackIMClient client, SmackIMClient.ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    /**
     * Results are posted to the main thread.
     */
    @Override
    public void run() {
        int count;
        if (client.imlib == null) {
            if (callback != null) {
                callback.notifyError(SmackIMClient.ErrorCode.SMACK_DISCONNECT);
            }
        } else {
            // The count comes from the DAO, not from imlib; imlib is checked only as a connection
            // gate.
            count = ConversationDao.getInstance().getTotalUnreadCount();
            if (callback != null) {
                callback.notifyResult(count);
            }
        }
    }
}
