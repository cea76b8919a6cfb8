/*
 * Dialog action that flips the pinned state of one conversation by sending the inverse of
 * activity.isTop to setConversationToTop. TopToggleCallback updates isTop once the call succeeds.
 */
package com.zalvavan.juhaojiancai.rong;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

import io.rong.imkit.model.UIConversation;

class ConversationTopListener implements HHDialogListener {
    final ConversationListActivity activity;
    final UIConversation conversation;

    ConversationTopListener(ConversationListActivity conversationListActivity,
                            UIConversation uiConversation) {
        activity = conversationListActivity;
        conversation = uiConversation;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        // isTop must already hold the current state, as set by ConversationTopCallback, or the
        // request pins when it should unpin.
        activity.rongClient.setConversationToTop(conversation.getConversationType(),
                conversation.getConversationTargetId(), !activity.isTop, new TopToggleCallback
                        (this));
    }
}
