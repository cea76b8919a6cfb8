/*
 * Handles the choice made in a conversation's action dialog, which is always dismissed first.
 * Option 0 toggles the read flag, saves it through updateTop on the client's work thread and moves
 * the row to its new sorted place; option 1 asks the client to delete the conversation. Any other
 * choice does nothing.
 */
package com.zalvavan.modules.smack;

import android.app.Dialog;

import com.veltabex.lib.imsmacklib.database.ConversationDao;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.albetia.hhbaseutils.imp.HHDialogOperListener;

/**
 * 会话列表点击弹框
 */
class ConversationOperationDialogListener implements HHDialogOperListener {
    final ConversationListFragment fragment;
    final HMConversation conversation;

    ConversationOperationDialogListener(ConversationListFragment fragment, HMConversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0:
                // Option 0 flips the conversation's read flag (its pin), stores it and re-sorts it.
                boolean isRead = !conversation.isRead();
                conversation.setRead(isRead);
                SmackIMClient.getInstance().postToWork(() -> ConversationDao.getInstance().updateTop(conversation.getType(), conversation.getTargetId(), isRead));

                // The row is removed before findInsertPosition runs, so the search sees the list
                // without it.
                int position = fragment.conversations.indexOf(conversation);
                fragment.adapter.removeItem(position);
                int i = fragment.findInsertPosition(conversation);
                fragment.adapter.insertItem(conversation, i);
                // If the row lands back at its old index only that row is redrawn; otherwise the
                // whole list is notified.
                if (i == position) {
                    fragment.adapter.getView(position, fragment.getListViewChildAt(position), fragment.listView);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }

                break;
            case 1:

                int chatType = conversation.getType();
                // Only the delete request is made here, with no callback; the row is not removed
                // from the adapter in this method.
                SmackIMClient.getInstance().deleteConversation(chatType, conversation.getTargetId(), null);

                break;
        }
    }
}
