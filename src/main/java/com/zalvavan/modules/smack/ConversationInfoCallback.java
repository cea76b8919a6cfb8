/*
 * Merges a conversation delivered by the IM client into the conversation list after a roster
 * event. If the adapter already has a row for the event's type and target, that row is updated in
 * place and redrawn only when the event's extra info differs from the row's. Otherwise a copy is
 * inserted at the fragment's sorted position, but only when the event carries extra info. Errors
 * are ignored.
 */
package com.zalvavan.modules.smack;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.model.RosterEvent;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMConversation;

/**
 * 会话信息回调
 */
class ConversationInfoCallback extends SmackIMClient.ResultCallback<HMConversation> {

    final ConversationListFragment.ConversationEventListener holder;
    final RosterEvent contactInfo;

    ConversationInfoCallback(ConversationListFragment.ConversationEventListener holder, RosterEvent contactInfo) {
        this.holder = holder;
        this.contactInfo = contactInfo;
    }

    @Override
    public void deliverResult(HMConversation answer) {
        if (null != answer) {
            int position = holder.fragment.adapter.findPosition(contactInfo.getType(), contactInfo.getTargetId());
            // A negative position means the adapter has no row for this type and target.
            if (position >= 0) {
                HMConversation conversation = holder.fragment.adapter.getItem(position);
                // True when exactly one of the two extra-info strings is empty, or both are
                // non-empty and unequal; for example event "a" against row "" updates, while "a"
                // against "a" does nothing.
                if ((TextUtils.isEmpty(contactInfo.getExtraInfo()) && !TextUtils.isEmpty(conversation.getExtraInfo()))
                        || (!TextUtils.isEmpty(contactInfo.getExtraInfo()) && TextUtils.isEmpty(conversation.getExtraInfo()))
                        || (!TextUtils.isEmpty(contactInfo.getExtraInfo()) && !TextUtils.isEmpty(conversation.getExtraInfo()) && !contactInfo.getExtraInfo().equals(conversation.getExtraInfo()))) {
                    conversation.updateFrom(answer);
                    // Calls getView with the row's on-screen child as the view to reuse, so only
                    // that row is redrawn instead of the whole list.
                    holder.fragment.adapter.getView(position, holder.fragment.getListViewChildAt(position), holder.fragment.listView);
                }
            } else {
                if (!TextUtils.isEmpty(contactInfo.getExtraInfo())) {
                    HMConversation conversation = HMConversation.copyOf(answer);
                    int i = holder.fragment.findInsertPosition(conversation);
                    holder.fragment.adapter.insertItem(conversation, i);
                    holder.fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void deliverError(SmackIMClient.ErrorCode error) {
    }
}
