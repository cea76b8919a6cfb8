/*
 * Restores a conversation's saved draft into the chat input once the IM client delivers the
 * conversation, and asks the client to clear the conversation's unread count when any remain;
 * errors are ignored.
 */
package com.zalvavan.modules.smack;

import android.widget.EditText;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMConversation;

/**
 * 获取草稿
 */
class ConversationDraftCallback extends SmackIMClient.ResultCallback<HMConversation> {

    final ConversationActivity activity;

    ConversationDraftCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void deliverResult(HMConversation answer) {
        // A null result leaves the input box and lastInputText untouched.
        if (answer != null) {

            // The draft is kept in lastInputText as well as shown in the input box.
            activity.lastInputText = answer.getExtraInfo();
            EditText chatEditText = activity.chatMenuView.getInputEditText();
            chatEditText.setText(activity.lastInputText);
            // Moves the cursor after the restored text so typing continues at the end.
            chatEditText.setSelection(chatEditText.length());

            if (answer.getUnreadCount() > 0) {
                int chatType = ConversationActivity.chatType;
                //会话列表清除未读数
                SmackIMClient.getInstance().deleteMessage(chatType, activity.conversationId, null);
            }
        }
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode error) {
    }
}
