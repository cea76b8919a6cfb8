/*
 * Runs the library's connect with the stored LoginInfo and callback on whatever thread executes
 * this task. service.imlib is read without a null check, so it must be set before this runs.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.model.LoginInfo;

class LoginTask implements Runnable {

    final SmackIMClient service;
    final LoginInfo loginInfo;
    final SmackIMClient.BooleanCallback callback;

    LoginTask(SmackIMClient serice, LoginInfo loginInfo, SmackIMClient.BooleanCallback callback) {
        this.service = serice;
        this.loginInfo = loginInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        service.imlib.connect(loginInfo, callback);
    }
}
