/*
 * Runnable that writes one account's user name and password through UserAccountDao, replacing any
 * stored account. UserInfoManager posts it to its background handler thread.
 */
package com.veltabex.lib.imsmacklib.manager;

import com.veltabex.lib.imsmacklib.model.LoginInfo;
import com.veltabex.lib.imsmacklib.database.UserAccountDao;

class SaveAccountTask implements Runnable {

    final UserInfoManager manager;
    final LoginInfo account;

    SaveAccountTask(UserInfoManager manager, LoginInfo account) {
        this.manager = manager;
        this.account = account;
    }

    @Override
    public void run() {
        UserAccountDao.getInstance().saveAccount(account.getUserName(), account.getPassWord());
    }

}
