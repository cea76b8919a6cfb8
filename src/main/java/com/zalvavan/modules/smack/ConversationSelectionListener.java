/*
 * Handles per-message actions from the chat adapter and keeps the activity's multi-select state in
 * step. pendingList holds the ids of chosen messages, each MessageWrapper's read flag marks
 * whether its row is ticked, and loadMoreText shows how many are selected out of the total.
 * onSelected starts selection with one message, onStatusClick toggles one row while the adapter is
 * in select mode, and onDelete replaces the pending list with a single id before calling
 * sendPendingMessages.
 */
package com.zalvavan.modules.smack;

import android.support.v4.content.ContextCompat;

import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;
import com.zalvavan.modules.smack.model.MessageWrapper;

class ConversationSelectionListener implements ChatMessageAdapter.ItemHandler {


    final ConversationActivity activity;

    ConversationSelectionListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(HMMessage message) {
        activity.pendingList.clear();
        // The list is cleared first so only this one message is acted on.
        activity.pendingList.add(message.getMsgId());
        activity.sendPendingMessages();
    }


    // 选中第一条消息并显示多选菜单
    @Override
    public void onSelected(HMMessage message) {
        activity.setMenuVisible(true);
        activity.pendingList.clear();
        activity.pendingList.add(message.getMsgId());
        // Fills the string's two slots with the counts; for example, 1 chosen out of 20 messages
        // passes "1" and "20".
        activity.loadMoreText.setText(String.format(activity.getString(R.string.selected_desc), "" + activity.pendingList.size(), "" + activity.messages.size()));
    }

    @Override
    public void onStatusClick(ChatMessageAdapter.RowHolder holder, int position) {
        // Status clicks outside select mode are ignored.
        if (!activity.adapter.isSelectMode()) {
            return;
        }

        MessageWrapper item = activity.messages.get(position);
        // A set flag means the row is ticked: unticking removes its id and ticking adds it, so
        // pendingList and the flags stay matched.
        if (item.isRead()) {
            item.setRead(false);
            activity.pendingList.remove(item.getMessage().getMsgId());
            // 显示选择消息的标题
            if (activity.pendingList.size() == 0) {
                activity.loadMoreText.setText(R.string.forward_title);
                activity.loadMoreText.setTextColor(ContextCompat.getColor(activity.getPageContext(), R.color.text_color_999999));
            } else {
                activity.loadMoreText.setText(String.format(activity.getString(R.string.selected_desc), "" + activity.pendingList.size(), "" + activity.messages.size()));
            }
            holder.checkBox.setImageResource(R.drawable.icon_uncheck);
        } else {
            item.setRead(true);
            activity.pendingList.add(item.getMessage().getMsgId());
            // Any non-empty selection switches the title back to the highlight color.
            activity.loadMoreText.setTextColor(ContextCompat.getColor(activity.getPageContext(), R.color.text_color_25c499));
            activity.loadMoreText.setText(String.format(activity.getString(R.string.selected_desc), "" + activity.pendingList.size(), "" + activity.messages.size()));
            holder.checkBox.setImageResource(R.drawable.icon_checked);
        }
    }
}
