/*
 * Runnable posted by SaveMessagesTask after a successful save; it dispatches a GroupNotice with
 * that task's type, account and message list.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.model.GroupNotice;

class SyncNotifier implements Runnable {

    final SaveMessagesTask task;

    SyncNotifier(SaveMessagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MessageListenerDispatcher.getInstance().dispatchGroupNotice(
                new GroupNotice(task.type, task.account, task.messages));
    }
}
