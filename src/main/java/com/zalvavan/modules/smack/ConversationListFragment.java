/*
 * Shows the message page: a header row for system news above a ListView of conversations, plus a
 * state text that is visible only while the IM client is not connected. initValues builds the list
 * and registers an event listener with MessageListenerDispatcher and a connection listener with
 * SmackIMClient. It then asks the client for the whole conversation list, and onDestroy
 * unregisters both listeners. Messages, retries, recalls, group and chat events go through
 * refresh, which re-reads one row or reloads the list when the conversation is not shown yet.
 * updateConversations rebuilds the list handed to the adapter in pinned-then-newest order through
 * findInsertPosition.
 */
package com.zalvavan.modules.smack;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.frag.HHBaseFragment;
import com.veltabex.lib.imsmacklib.imlib.ConnectionState;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageEventListener;
import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.HMConversation;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.model.ErrorCode;
import com.veltabex.lib.imsmacklib.model.ErrorNotice;
import com.veltabex.lib.imsmacklib.model.GroupNotice;
import com.veltabex.lib.imsmacklib.model.RosterEvent;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.modules.smack.adapter.ConversationAdapter;
import com.zalvavan.modules.smack.manager.NotificationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 会话列表（消息页）：pinned conversations first, then the newest.
 */
public class ConversationListFragment extends HHBaseFragment {

    ConversationAdapter adapter;
    ListView listView;
    /**
     * Handed to the adapter in initValues; updateConversations refills this same object in place
     * rather than assigning a new list.
     */
    List<HMConversation> conversations = new ArrayList<>();
    private TextView stateText;
    /**
     * Kept so onDestroy can remove exactly the instances it registered; refresh also passes
     * eventListener into its per-row update callback.
     */
    private ConversationEventListener eventListener;
    private ConversationConnectionListener connectionListener;

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.smack_fragment_conversation_list, null);
        listView = getViewByID(view, R.id.lv_conversation_list);
        stateText = getViewByID(view, R.id.tv_conversation_state);
        return view;
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.message);
        // Gives NotificationHelper the application context before the event listener is registered
        // below, so handleMessage can notify from the first event on.
        NotificationHelper.setContext(getActivity().getApplicationContext());
        View header = View.inflate(getPageContext(), R.layout.smack_header_system_news, null);
        header.setOnClickListener(new SystemNewsClickListener(this));
        // The header occupies list position 0, so ListView positions are offset from indexes into
        // conversations by getHeaderViewsCount; getListViewChildAt applies that offset.
        listView.addHeaderView(header);
        adapter = new ConversationAdapter(getPageContext(), conversations);
        listView.setAdapter(adapter);
        eventListener = new ConversationEventListener(this);
        // Registered only after the adapter exists, because every event path calls
        // adapter.findPosition or refreshes rows.
        MessageListenerDispatcher.getInstance().addListener(eventListener);
        connectionListener = new ConversationConnectionListener(this);
        SmackIMClient.getInstance().addListener(connectionListener);
        // Reads the connection state once; CONNECTED maps to 4 and hides the state text, and any
        // other state maps to 5 and shows it.
        updateConnectionState(SmackIMClient.getInstance().getConnectionState() == ConnectionState.CONNECTED ? 4 : 5);
        SmackIMClient.getInstance().getConversationList(new ConversationListLoadCallback(this));
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new ConversationListItemClickListener(this));
        listView.setOnItemLongClickListener(new ConversationListItemLongClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the shared dispatcher and client stop holding and
        // calling into this fragment.
        MessageListenerDispatcher.getInstance().removeListener(eventListener);
        SmackIMClient.getInstance().removeListener(connectionListener);
        super.onDestroy();
    }

    /**
     * 4 connected, 5 disconnected; may be called from any thread.
     */
    void updateConnectionState(int state) {
        // Goes through the fragment's handler so processHandlerMsg applies the visibility; codes
        // other than 4 and 5 change nothing there.
        sendHandlerMessage(state);
    }

    @Override
    public void processHandlerMsg(Message msg) {
        switch (msg.what) {
            case 4:
                stateText.setVisibility(View.GONE);
                break;
            case 5:
                stateText.setVisibility(View.VISIBLE);
                break;
        }
    }

    void updateConversations(List<HMConversation> list) {
        // Cleared first so a reload never duplicates rows; each element is then placed at its
        // sorted slot, an insertion sort costing O(n²) for n conversations. The adapter is not
        // notified here.
        conversations.clear();
        for (HMConversation conversation : list) {
            conversations.add(findInsertPosition(conversation), conversation);
        }
    }

    /**
     * Pinned (isRead) rows first, then by time, newest first.
     */
    int findInsertPosition(HMConversation conversation) {
        // Scans from the top for the first row the new one should precede. Example: with [pinned
        // t=5, unpinned t=9, unpinned t=3], an unpinned t=4 skips the pinned row and t=9 and stops
        // at index 2, while a pinned t=1 stops at index 1.
        int i = 0;
        while (i < conversations.size()) {
            HMConversation other = conversations.get(i);
            if (conversation.isRead() != other.isRead()) {
                if (conversation.isRead()) {
                    break;
                }
            } else if (conversation.getMsgTimeMillis() >= other.getMsgTimeMillis()) {
                break;
            }
            i++;
        }
        return i;
    }

    View getListViewChildAt(int position) {
        // Maps a conversation index to the visible child view. Example: index 3, one header and
        // first visible position 2 give child 2; an off-screen row yields an out-of-range index,
        // for which ViewGroup.getChildAt returns null.
        return listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
    }

    void showItemMenu(int position) {
        // Out-of-range positions open no dialog.
        if (position < 0 || position >= conversations.size()) {
            return;
        }
        HMConversation conversation = conversations.get(position);
        // The first entry's label depends on isRead and the second is always the delete label; the
        // conversation object itself goes to the dialog listener rather than its index.
        DialogHelper.showListDialog(getPageContext(), Arrays.asList(
                getString(conversation.isRead() ? R.string.cancel_cancle_conversation : R.string.ok_conversation),
                getString(R.string.delete_conversation)), new ConversationOperationDialogListener(this, conversation));
    }

    /**
     * Re-reads one conversation after a change; an unknown one reloads the list.
     */
    private void refresh(int type, String targetId) {
        // The position is looked up by type and target id at event time, because rows move
        // whenever order or pinning changes.
        int position = adapter.findPosition(type, targetId);
        if (position >= 0) {
            SmackIMClient.getInstance().getConversation(type, targetId, new ConversationUpdateCallback(eventListener, position));
        } else {
            // A conversation not yet in the list, such as the first message from a new contact,
            // needs the full list to be reloaded.
            SmackIMClient.getInstance().getConversationList(new ConversationListLoadCallback(this));
        }
    }

    class ConversationEventListener implements MessageEventListener {
        final ConversationListFragment fragment;

        ConversationEventListener(ConversationListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleConversationEvent(ErrorCode event) {
            // The ErrorCode's code and message serve as type and target id; an event for a
            // conversation not in the list is ignored rather than triggering a reload.
            int position = adapter.findPosition(event.getCode(), event.getMessage());
            if (position >= 0) {
                adapter.removeItem(position);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void handleGroupEvent(ErrorNotice event) {
            refresh(event.getCode(), event.getMessage());
        }

        @Override
        public void handleRosterEvent(RosterEvent event) {
            // Roster changes always fetch the conversation, whether or not it is listed, and hand
            // the event on to ConversationInfoCallback.
            SmackIMClient.getInstance().getConversation(event.getType(), event.getTargetId(), new ConversationInfoCallback(this, event));
        }

        @Override
        public void handleChatEvent(GroupNotice event) {
            // The GroupNotice's name serves as the target id here.
            refresh(event.getCode(), event.getName());
        }

        @Override
        public void handleMessage(HMMessage message) {
            refresh(message.getConversationType(), message.getTargetId());
            // The notification is built from the message itself, independently of whether refresh
            // found the row.
            NotificationHelper.getInstance().notifyConversation(HMConversation.fromMessage(message));
        }

        @Override
        public void handleMessageMap(Map<String, List<HMMessage>> messageListMap) {
            // Only the last message of each list is handled, so each non-empty list causes one
            // refresh and one notification; empty lists are skipped.
            for (List<HMMessage> list : messageListMap.values()) {
                if (list.size() > 0) {
                    handleMessage(list.get(list.size() - 1));
                }
            }
        }

        @Override
        public void handleRetry(HMMessage message) {
            refresh(message.getConversationType(), message.getTargetId());
        }

        @Override
        public void handleRecall(HMMessage message) {
            refresh(message.getConversationType(), message.getTargetId());
        }
    }
}
