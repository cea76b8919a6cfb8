/*
 * Runnable queued through postToMain that broadcasts an ErrorNotice to MessageListenerDispatcher,
 * built from the originating ConnectTask's port and account.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.model.ErrorNotice;

class LoginEventDispatcher implements Runnable {
    final LoginCallback callback;

    LoginEventDispatcher(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageListenerDispatcher.getInstance().dispatchErrorNotice(
                new ErrorNotice(callback.task.port, callback.task.account));
    }
}
