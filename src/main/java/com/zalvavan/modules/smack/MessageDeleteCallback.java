/*
 * Removes the messages whose ids the IM client reports as deleted from the chat adapter, then
 * refreshes the list once and hides the selection menu.
 */
package com.zalvavan.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;

import java.util.List;

/**
 * 删除消息
 */
class MessageDeleteCallback extends SmackIMClient.ResultCallback<List<String>> {

    final ConversationActivity activity;

    MessageDeleteCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliverResult(List<String> data) {
        if (null != data) {
            for (String s : data) {
                int pos = activity.adapter.indexOfMessage(s);

                // Ids the adapter no longer holds are skipped.
                if (pos >= 0) {
                    activity.adapter.removeMessage(pos);
                }
            }

            // A single notify after the loop redraws all the removals at once.
            activity.adapter.notifyDataSetChanged();
            activity.setMenuVisible(false);
        }
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode error) {
    }
}
