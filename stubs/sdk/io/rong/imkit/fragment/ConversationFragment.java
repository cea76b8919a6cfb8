// Stand-in for Rong Cloud IMKit's chat fragment (io.rong.imkit.fragment.ConversationFragment): the messages as TextViews, a text box and a send button.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

/** Shows the conversation its activity's URI names (rong://PACKAGE/conversation/TYPE?targetId=..). */
public class ConversationFragment extends Fragment implements Runnable {
    private Conversation.ConversationType type;
    private String targetId;
    private LinearLayout messageList;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        targetId = uri.getQueryParameter("targetId");
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        input = new EditText(context);
        input.setId(android.R.id.edit);
        root.addView(input);
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().length() > 0) {
                RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), null);
                input.setText("");
            }
        });
        root.addView(send);
        return root;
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

    /** Lists the messages again. */
    @Override
    public void run() {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                messageList.removeAllViews();
                for (Message message : messages) {
                    messageList.addView(row(message));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                messageList.removeAllViews();
            }
        });
    }

    private TextView row(final Message message) {
        UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        if (sender == null) {
            sender = message.getContent().getUserInfo();
        }
        String name = sender == null ? message.getSenderUserId() : sender.getName();
        TextView row = new TextView(getActivity());
        row.setText(name + ": " + message.getContent());
        final RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
        if (listener != null) {
            // The listener's boolean answer is ignored here, so a false answer gets no default
            // handling, whereas IMKit then handles the click itself.
            row.setOnClickListener(v -> listener.onMessageClick(getActivity(), v, message));
            row.setOnLongClickListener(v -> listener.onMessageLongClick(getActivity(), v, message));
        }
        return row;
    }
}
