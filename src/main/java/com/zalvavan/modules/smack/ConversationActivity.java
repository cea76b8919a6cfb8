/*
 * Drives one chat screen: it loads history into a ListView in pages, sends text, voice and picked
 * images through SmackIMClient, and keeps the rows in step with incoming messages, send results
 * and EventBus messages. All of those paths go through updateMessage, which either updates the row
 * found by message id or adds a new one. A select mode swaps the input menu for a bar that acts on
 * pendingList. The conversation is registered with SessionTracker only between onResume and
 * onPause. The listeners registered in initValues are removed in onDestroy, where a changed input
 * text is also passed to sendMessageOfType and dispatched as a RosterEvent.
 */
package com.zalvavan.modules.smack;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageCallback;
import com.veltabex.lib.imsmacklib.manager.ConnectionListenerDispatcher;
import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.UserInfo2;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;
import com.veltabex.lib.imsmacklib.model.RosterEvent;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;
import com.zalvavan.modules.smack.listener.VoicePlayer;
import com.zalvavan.modules.smack.manager.SessionTracker;
import com.zalvavan.modules.smack.model.MessageWrapper;
import com.zalvavan.modules.smack.model.SmackPayload;
import com.zalvavan.modules.smack.view.BaseChatMenuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面：extras "model" (ChatInfo of the peer) and "chat_type" (0 single chat).
 */
public class ConversationActivity extends HHBaseActivity implements BaseChatMenuView.ChatMenuListener, MessageCallback {

    /**
     * Because it is static, every instance shares it, and the last initValues to run sets it for
     * all of them.
     */
    static int chatType;
    String conversationId;
    String lastInputText;
    ChatInfo chatInfo;
    UserInfo2 currentUser;
    BaseChatMenuView chatMenuView;
    ChatMessageAdapter adapter;
    List<MessageWrapper> messages = new ArrayList<>();
    /**
     * Entries chosen in select mode; the list is cleared when select mode ends.
     */
    List<String> pendingList = new ArrayList<>();
    TextView loadMoreText;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    private View selectLayout;
    /**
     * The number of UP loads made after the first one; it is 0 before any.
     */
    private int page;

    enum LoadDirection {
        UP, DOWN
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.smack_activity_conversation, null);
        refreshLayout = getViewByID(view, R.id.srl_conversation);
        listView = getViewByID(view, R.id.lv_conversation);
        chatMenuView = getViewByID(view, R.id.cmv_conversation);
        selectLayout = getViewByID(view, R.id.ll_conversation_select);
        loadMoreText = getViewByID(view, R.id.tv_conversation_select);
        return view;
    }

    @Override
    public void initValues() {
        // The "model" extra must be present, because its id and name are read right away.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("model");
        chatType = getIntent().getIntExtra("chat_type", 0);
        conversationId = chatInfo.getId();
        currentUser = UserSession.getImUser(getPageContext());
        setPageTitle(chatInfo.getName());
        adapter = new ChatMessageAdapter(getPageContext(), messages, chatInfo, currentUser);
        adapter.setOnItemHandlerListener(new ConversationSelectionListener(this));
        listView.setAdapter(adapter);
        chatMenuView.setConversation(chatType);
        chatMenuView.setChatMenuViewClickListener(this);
        // Both of these registrations are undone in onDestroy.
        ConnectionListenerDispatcher.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        SmackIMClient.getInstance().getConversation(chatType, conversationId, new ConversationDraftCallback(this));
        loadMessages(LoadDirection.UP);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnRefreshListener(new ConversationRefreshListener(this));
        listView.setOnTouchListener(new ConversationTouchListener(this));
        loadMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除所选消息
                if (pendingList.size() > 0) {
                    sendPendingMessages();
                }
            }
        });
    }

    @Override
    public void processHandlerMsg(Message msg) {
    }

    /**
     * UP loads the page before the oldest message shown, or the newest page (the first load, put
     * before rows already there); DOWN loads the newest page after the rows shown.
     */
    void loadMessages(LoadDirection direction) {
        // With rows shown, UP passes the oldest row's keyId and bumps page, so the first pull
        // after the first load asks for page 1; an empty list or a DOWN load passes 0 and page 0,
        // and both ask for 20 rows.
        int before = 0;
        if (direction == LoadDirection.UP && messages.size() > 0) {
            before = messages.get(0).getMessage().getKeyId();
            page++;
        }
        SmackIMClient.getInstance().getMessageHistory(chatType, conversationId, before, 20,
                new MessageLoadCallback(this, direction, direction == LoadDirection.UP ? page : 0));
    }

    void sendPendingMessages() {
        // A copy of pendingList is passed, so clearing the list when select mode ends does not
        // change the request.
        SmackIMClient.getInstance().queryGroupMembers(chatType, conversationId, new ArrayList<>(pendingList), new MessageDeleteCallback(this));
    }

    void setMenuVisible(boolean visible) {
        // The select bar and the input menu are never shown together.
        selectLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        chatMenuView.setVisibility(visible ? View.GONE : View.VISIBLE);
        adapter.setSelectMode(visible);
        // Leaving select mode empties pendingList and calls setRead(false) on every loaded row;
        // both directions redraw the list.
        if (!visible) {
            pendingList.clear();
            for (MessageWrapper wrapper : messages) {
                wrapper.setRead(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the message's row, or adds it when it is new; a revoke notice replaces the message it
     * revokes.
     */
    void updateMessage(HMMessage message) {
        // Messages for other conversations are dropped, and so is a null message.
        if (message == null || !conversationId.equals(message.getTargetId())) {
            return;
        }
        // A known msgId updates that row in place instead of adding it a second time; the index
        // comes from the adapter but is used on messages, so the two must stay in the same order.
        int position = adapter.indexOfMessage(message.getMsgId());
        if (position >= 0) {
            messages.get(position).setMessage(message);
        } else {
            // A CustomMessageBody of type 1 first removes the row whose msgId matches its msg_id,
            // if that row is shown, before the message itself is added.
            if (message.getBody() instanceof CustomMessageBody && ((CustomMessageBody) message.getBody()).getType() == 1) {
                int revoked = adapter.indexOfMessage(((CustomMessageBody) message.getBody()).getMsg_id());
                if (revoked >= 0) {
                    adapter.removeMessage(revoked);
                }
            }
            adapter.addMessage(MessageWrapper.wrap(message));
            // Each new row moves the list to its last entry.
            listView.setSelection(adapter.getCount() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    private void send(HMMessage message) {
        if (message == null) {
            return;
        }
        // Every outgoing message gets this chat's type, target and sender before it goes to
        // sendMessageAsync.
        message.setConversationType(chatType);
        message.setTargetInfo(chatInfo);
        message.setUserInfo(currentUser);
        SmackIMClient.getInstance().sendMessageAsync(message, new MessageSendListener(this));
    }

    @Override
    public void onSendText(String text) {
        send(HMMessage.createWithText(text));
    }

    @Override
    public void onRecordFinished(String audioPath, int audioDuration) {
        send(HMMessage.createWithAudioBody(audioPath, audioDuration + ""));
    }

    @Override
    public void onItemTypeSelected(BaseChatMenuView.MenuItemType itemType) {
        // Every menu item type opens the same photo picker, for up to 9 photos, under request code
        // 10000.
        Intent intent = new Intent(getPageContext(), HHSelectPhotoActivity.class);
        intent.putExtra("flag_select_count", 9);
        intent.putExtra("flag_sure_color", R.color.text_color_25c499);
        startActivityForResult(intent, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10000 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("flag_result");
            // Each picked path becomes its own image message, in the order returned; a missing
            // list sends nothing.
            for (int i = 0; paths != null && i < paths.size(); i++) {
                send(HMMessage.createWithImageBody(paths.get(i), true));
            }
        }
    }

    @Override
    public void onEmotionPanelToggled(boolean show) {
    }

    @Override
    public void onPanelToggled(boolean show) {
    }

    @Override
    public boolean canSwitchToVoice() {
        return true;
    }

    // 收到的消息
    @Override
    public void dispatch(HMMessage message) {
        // Messages for other conversations are ignored here, before updateMessage, so
        // deleteMessage runs only for this conversation.
        if (conversationId.equals(message.getTargetId())) {
            updateMessage(message);
            SmackIMClient.getInstance().deleteMessage(chatType, conversationId, null);
        }
    }

    @Override
    public void dispatchWithCallback(HMMessage message, SmackIMClient.ErrorCode errCode) {
        // Like onSent and onFailed, this only updates the row; errCode is not read.
        updateMessage(message);
    }

    @Override
    public void onSent(HMMessage message) {
        updateMessage(message);
    }

    @Override
    public void onFailed(HMMessage message) {
        updateMessage(message);
    }

    /**
     * Messages sent for this chat by other screens (goods card, order summary).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HMMessage message) {
        updateMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is tracked only while this screen is in front; onPause removes the same type
        // and id pair.
        SessionTracker.getInstance().addSession(SmackPayload.create(chatType, conversationId));
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionTracker.getInstance().removeSession(SmackPayload.create(chatType, conversationId));
        // Voice playback stops when the screen is left.
        VoicePlayer.stopAll();
    }

    @Override
    public void onBackPressed() {
        // The first back press leaves select mode, and only the next one closes the screen.
        if (adapter.isSelectMode()) {
            setMenuVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        ConnectionListenerDispatcher.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        // 保存草稿
        String text = chatMenuView.getInputEditText().getText().toString();
        // A null or empty lastInputText counts as "", so an empty box that was never typed in
        // sends nothing, while any text that differs from lastInputText goes to sendMessageOfType
        // and is dispatched as a RosterEvent.
        if (!text.equals(TextUtils.isEmpty(lastInputText) ? "" : lastInputText)) {
            SmackIMClient.getInstance().sendMessageOfType(chatType, chatInfo, text, null);
            MessageListenerDispatcher.getInstance().dispatchEvent(new RosterEvent(chatType, conversationId, text));
        }
        super.onDestroy();
    }
}
