package com.zalvavan.modules.smack;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.zalvavan.modules.smack.model.MessageWrapper;

import java.util.Collections;
import java.util.List;

/**
 * 获取消息
 */
class MessageLoadCallback extends SmackIMClient.ResultCallback<List<HMMessage>> {


    final ConversationActivity activity;
    final ConversationActivity.LoadDirection direction;
    final int page;

    MessageLoadCallback(ConversationActivity activity, ConversationActivity.LoadDirection direction, int page) {
        this.activity = activity;
        this.direction = direction;
        this.page = page;
    }

    @Override
    public void deliverResult(List<HMMessage> data) {
        // Stop the refresh spinner whatever the result, so it never stays spinning.
        if (null != activity.refreshLayout && activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }


        if (null != data && data.size() > 0) {
            int pos = 0;

            // DOWN results are reversed and appended at the end; UP results are all inserted at
            // position 0.
            if (direction == ConversationActivity.LoadDirection.DOWN) {
                Collections.reverse(data);
                pos = activity.adapter.getCount() != 0 ? activity.adapter.getCount() : 0;
            }

            boolean isInserted = false;
            for (HMMessage message : data) {
                boolean handled = false;
                // Skip messages whose id is already in the adapter, so overlapping pages add no
                // duplicates.
                for (int i = 0; i < activity.adapter.getCount(); i++) {
                    MessageWrapper item = activity.adapter.getItem(i);
                    if (item.getMessage().getMsgId().equals(message.getMsgId())) {
                        handled = true;
                        break;
                    }
                }
                if (!handled) {
                    // Outgoing messages get the current user as sender so their rows show the
                    // local user.
                    if (HMMessage.Direction.SEND == message.getDirection()) {
                        message.setUserInfo(activity.currentUser);
                    }
                    MessageWrapper wrap = MessageWrapper.wrap(message);
                    activity.adapter.insertMessage(wrap, direction == ConversationActivity.LoadDirection.DOWN ? pos++ : pos);
                    isInserted = true;
                }
            }

            // Notify and scroll only when something new was added.
            if (isInserted) {
                activity.adapter.notifyDataSetChanged();

                if (direction == ConversationActivity.LoadDirection.DOWN) {
                    activity.listView.setSelection(activity.adapter.getCount() - 1);
                } else if (direction == ConversationActivity.LoadDirection.UP) {
                    // For a later UP page, selecting data.size() - 1 keeps the view near where the
                    // reader was; e.g. 20 loaded rows scroll to index 19.
                    if (page > 0) {
                        activity.listView.setSelection(data.size() - 1);
                    } else {
                        // The first page jumps to the newest message.
                        activity.listView.setSelection(activity.adapter.getCount() - 1);
                    }
                }

            }
        }

    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode error) {
    }
}
