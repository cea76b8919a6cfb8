/*
 * Runnable that empties the tables managed by SmackDatabaseManager. UserInfoManager posts it to
 * its background thread on logout.
 */
package com.veltabex.lib.imsmacklib.manager;

import com.veltabex.lib.imsmacklib.database2.SmackDatabaseManager;

class LogoutTask implements Runnable {

    final UserInfoManager manager;

    LogoutTask(UserInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SmackDatabaseManager.getInstance().clearTables();
    }
}
