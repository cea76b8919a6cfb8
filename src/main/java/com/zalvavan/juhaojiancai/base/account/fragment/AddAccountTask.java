/*
 * Runs on a worker thread, posts the form values to WalletApi.addUserAccount and passes the parsed
 * reply to the fragment's handler. A code of 100 becomes message 1, which closes the screen; any
 * other code goes through sendErrorMessage.
 */
package com.zalvavan.juhaojiancai.base.account.fragment;

import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.common.ResponseParser;

class AddAccountTask implements Runnable {
    final AccountAddFragment fragment;
    final String loginName;
    final String userName;
    final String accountNumber;
    final String accountConfirm;
    final String isDefault;
    final String bankName;

    AddAccountTask(AccountAddFragment fragment, String loginName, String userName, String accountNumber, String accountConfirm, String isDefault, String bankName) {
        this.loginName = loginName;
        this.userName = userName;
        this.accountNumber = accountNumber;
        this.accountConfirm = accountConfirm;
        this.isDefault = isDefault;
        this.bankName = bankName;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The account type is read from the fragment at run time rather than passed in, so it is
        // whatever initValues set.
        String json = WalletApi.addUserAccount(loginName,userName,accountNumber,fragment.accountType,accountConfirm,isDefault,bankName);
        int code = ResponseCodeParser.getResponseCode(json);
        String msg = ResponseParser.parseMessage(json);
        if (code == 100){
            ResponseParser.sendHandlerMessage(fragment.getHandler(), 1, code, msg);
        }else {
            ResponseParser.sendErrorMessage(fragment.getHandler(), code, msg);
        }
    }
}
