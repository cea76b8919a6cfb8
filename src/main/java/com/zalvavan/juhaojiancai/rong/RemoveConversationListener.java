/*
 * Dialog action that deletes one conversation from RongIM using the type and target id of the
 * UIConversation it was built with. The outcome goes to RemoveConversationCallback.
 */
package com.zalvavan.juhaojiancai.rong;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

class RemoveConversationListener implements HHDialogListener {
    final ConversationListActivity activity;
    final UIConversation conversation;

    RemoveConversationListener(ConversationListActivity conversationListActivity,
                               UIConversation uiConversation) {
        activity = conversationListActivity;
        conversation = uiConversation;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        // The removal is asynchronous, so onClick returns before the conversation is gone.
        RongIM.getInstance().removeConversation(conversation.getConversationType(),
                conversation.getConversationTargetId(), new RemoveConversationCallback(this));
    }
}
