/*
 * Applies a refreshed conversation from the IM client to the list. A result replaces its row with
 * a copy at the fragment's sorted position, while a null result removes the row at the position
 * given when the request was made. Errors are ignored.
 */
package com.zalvavan.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMConversation;

/**
 * 会话更新回调
 */
class ConversationUpdateCallback extends SmackIMClient.ResultCallback<HMConversation> {

    final ConversationListFragment.ConversationEventListener holder;
    final int position;
    ConversationUpdateCallback(ConversationListFragment.ConversationEventListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void deliverResult(HMConversation answer) {
        if (null != answer) {
            // The row is found again: an earlier update may have moved it since the refresh.
            holder.fragment.adapter.removeItem(holder.fragment.adapter.findPosition(answer.getType(), answer.getTargetId()));
            HMConversation conversation = HMConversation.copyOf(answer);
            int i = holder.fragment.findInsertPosition(conversation);
            holder.fragment.adapter.insertItem(conversation, i);
            // The whole list is notified because the row may now sit at a different index.
            holder.fragment.adapter.notifyDataSetChanged();
        } else {
            // Relies on the stored position still pointing at the same row.
            holder.fragment.adapter.removeItem(position);
            holder.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode error) {
    }
}
