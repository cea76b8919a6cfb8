package com.zalvavan.juhaojiancai.rong;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

/**
 * The Rong conversation list: a tap opens the chat, a long press offers pin/unpin and remove.
 */
public class ConversationListActivity extends HHBaseActivity implements RongIM.ConversationListBehaviorListener {

    /** Whether the long-pressed conversation is pinned; flipped by TopToggleCallback. */
    boolean isTop;
    RongIMClient rongClient;

    @Override
    public View initView() {
        return View.inflate(getPageContext(), R.layout.activity_conversation_list, null);
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.conversation);
        // Kept in a field because the long-press handler uses it.
        rongClient = RongIMClient.getInstance();
    }

    @Override
    public void initListeners() {
        RongIM.setConversationListBehaviorListener(this);
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        // false leaves the tap to RongIM, which opens the chat.
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        // This lookup is asynchronous: the menu appears only once ConversationTopCallback receives
        // the conversation.
        rongClient.getConversation(conversation.getConversationType(), conversation.getConversationTargetId(),
                new ConversationTopCallback(this, conversation));
        // true consumes the long press, so RongIM shows no menu of its own.
        return true;
    }

    /** The two choices for a conversation: topText (pin or unpin) and remove. */
    void showConversationOp(String topText, UIConversation conversation) {
        DialogUtils.showConfirmDialog(getPageContext(), null, topText,
                new ConversationTopListener(this, conversation), new RemoveConversationListener(this, conversation));
    }

    @Override
    public void processHandlerMsg(Message msg) {
    }
}
