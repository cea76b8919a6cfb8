// Stand-in for Rong Cloud IMKit's conversation-list fragment (io.rong.imkit.fragment.ConversationListFragment): one TextView a conversation.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/** Pinned rows are marked "[置顶]"; a tap opens the chat unless the list listener handles it. */
public class ConversationListFragment extends Fragment implements Runnable {
    private LinearLayout conversationList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        conversationList = new LinearLayout(inflater.getContext());
        conversationList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(conversationList);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(this);
        run();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeChangeListener(this);
        super.onPause();
    }

    /** Lists the conversations again. */
    @Override
    public void run() {
        conversationList.removeAllViews();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Conversation conversation : conversations) {
                    conversationList.addView(row(conversation));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private TextView row(Conversation conversation) {
        final UIConversation uiConversation = new UIConversation(conversation);
        UserInfo target = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        final String title = target == null ? conversation.getTargetId() : target.getName();
        // Each row is plain text with no portrait or unread count, unlike the list items in
        // IMKit's fragment.
        TextView row = new TextView(getActivity());
        row.setText((conversation.isTop() ? "[置顶] " : "") + title
                + (conversation.getLatestMessage() == null ? "" : ": " + conversation.getLatestMessage().getContent()));
        row.setOnClickListener(v -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(getActivity(), v, uiConversation)) {
                RongIM.getInstance().startConversation(getActivity(), uiConversation.getConversationType(),
                        uiConversation.getConversationTargetId(), title);
            }
        });
        // With no listener, or a listener that answers false, a long press does nothing here,
        // whereas IMKit's fragment then offers a menu to pin or delete the conversation.
        row.setOnLongClickListener(v -> {
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(getActivity(), v, uiConversation);
        });
        return row;
    }
}
