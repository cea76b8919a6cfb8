/*
 * Runnable posted by SessionTask once a conversation's messages are deleted; it dispatches an
 * ErrorCode event carrying that task's type and account.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.model.ErrorCode;

class LogoutNotifier implements Runnable {

    final SessionTask task;

    LogoutNotifier(SessionTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MessageListenerDispatcher.getInstance().dispatchEvent(
                new ErrorCode(task.type, task.account));
    }
}
