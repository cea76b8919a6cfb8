/*
 * Opens the chat screen for a tapped conversation row, passing its chat type and a ChatInfo built
 * from the conversation's target id, name, login name and avatar.
 */
package com.zalvavan.modules.smack;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMConversation;

/**
 * 列表点击事件
 */
class ConversationListItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationListFragment fragment;
    ConversationListItemClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // 判断是否有头布局,有的话要减去
        if (i < fragment.listView.getHeaderViewsCount()) {
            return;
        }
        // Taps past the last conversation are ignored; with 1 header and 3 conversations, only
        // positions 1 to 3 get through.
        if (i > fragment.listView.getHeaderViewsCount() + fragment.conversations.size() - 1) {
            return;
        }
        HMConversation conversation = fragment.adapter.getItem(i - fragment.listView.getHeaderViewsCount());
        Intent intent = new Intent(fragment.getPageContext(), ConversationActivity.class);
        intent.putExtra("chat_type", conversation.getType());
        intent.putExtra("model", new ChatInfo(conversation.getTargetId(), conversation.getTargetName(),
                conversation.getLoginName(), conversation.getAvatar(),
                "1"));

        fragment.startActivity(intent);
    }
}
