/*
 * Receives the stored conversation behind a list item and records its pinned state on
 * ConversationListActivity.isTop. It then hands showConversationOp the label for the opposite
 * action together with the UIConversation.
 */
package com.zalvavan.juhaojiancai.rong;

import com.zalvavan.juhaojiancai.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationTopCallback extends RongIMClient.ResultCallback<Conversation> {
    final ConversationListActivity activity;
    final UIConversation conversation;

    ConversationTopCallback(ConversationListActivity conversationListActivity,
                            UIConversation uiConversation) {
        activity = conversationListActivity;
        conversation = uiConversation;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // A null result, with no stored conversation, counts as not pinned. The isTop value set
        // here is the one ConversationTopListener later inverts.
        if (conversation == null) {
            activity.isTop = false;
        } else {
            activity.isTop = conversation.isTop();
        }
        String topText = activity.isTop ? activity.getString(R.string
                .cancel_cancle_conversation) : activity.getString(R.string.ok_conversation);
        activity.showConversationOp(topText, this.conversation);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
