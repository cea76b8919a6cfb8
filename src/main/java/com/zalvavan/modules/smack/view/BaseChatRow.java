/*
 * Base row for one chat message in the list: the constructor takes the message from the adapter at
 * the given position, lets the subclass inflate its direction-specific layout into this view,
 * looks up the shared send-state views and then asks the subclass for its own views. refresh shows
 * the send state and attaches click handlers, then has the subclass bind the message body. A
 * failed message shows a resend view whose tap opens a confirm dialog; resend marks the message as
 * sending and hands it to SmackIMClient with a listener that holds this row.
 */
package com.zalvavan.modules.smack.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;

public abstract class BaseChatRow extends LinearLayout {
    protected Context context;
    protected LayoutInflater inflater;
    protected HMMessage message;
    protected ChatInfo chatInfo;
    protected ChatMessageAdapter adapter;
    protected int position;
    protected LinearLayout contentLayout;
    private TextView resendView;
    private ProgressBar sendingProgress;

    public BaseChatRow(Context context, int position, ChatInfo chatInfo, ChatMessageAdapter adapter) {
        super(context);
        this.context = context;
        this.position = position;
        this.inflater = LayoutInflater.from(this.context);
        // Must be set before initViews, because subclasses read message in inflateContent to pick
        // their layout.
        message = adapter.getItem(position).getMessage();
        this.chatInfo = chatInfo;
        this.adapter = adapter;
        // The abstract hooks run inside this constructor, before subclass field initializers, so
        // subclass fields assigned in findContentViews must not have initializers, which would
        // overwrite them afterwards.
        initViews();
        refresh();
    }

    private void initViews() {
        inflateContent();
        // Every subclass layout must contain these three ids; a missing one leaves the field null
        // and updateStatus would throw.
        contentLayout = (LinearLayout) findViewById(R.id.ll_rowContent);
        resendView = (TextView) findViewById(R.id.tv_rowResend);
        sendingProgress = (ProgressBar) findViewById(R.id.pb_rowSending);
        findContentViews();
    }

    /**
     * 填充消息内容项
     */
    protected abstract void inflateContent();

    /**
     * 查找content中的view
     */
    protected abstract void findContentViews();

    /**
     * bind view
     */
    protected abstract void bindContent();

    /**
     * 点击内容 子类覆盖实现
     */
    protected abstract void onContentClick();

    /**
     * 长按消息 子类覆盖实现
     */
    protected abstract void onContentLongClick();

    private class ContentClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_rowContent:
                    onContentClick();
                    break;
                case R.id.tv_rowResend:
                    showResendConfirm();
                    break;
            }
        }

    }

    private void showResendConfirm() {
        // Both dialog listeners receive this row, so the dialog outcome can reach it.
        DialogHelper.showConfirmDialog(context,
                context.getString(R.string.resend_message_tips),
                new RowActionDialogListener(this),
                new RowDismissDialogListener(this),
                true);
    }

    /**
     * The row switches to the sending look before the network call; the outcome arrives through
     * MessageSendListener.
     */
    final void resend() {
        resendView.setVisibility(View.GONE);
        sendingProgress.setVisibility(View.VISIBLE);
        message.setSendState(HMMessage.SendState.SENDING);
        message.setTargetInfo(chatInfo);
        SmackIMClient.getInstance().resendMessage(message, new MessageSendListener(this));
    }

    private void updateStatus() {
        // A state without a case here leaves both views as they were.
        switch (message.getSendState()) {
            case SEND:
                sendingProgress.setVisibility(View.GONE);
                resendView.setVisibility(View.GONE);
                break;
            case FAILED:
                sendingProgress.setVisibility(View.GONE);
                resendView.setVisibility(View.VISIBLE);
                // The resend handler is attached only when the send has failed.
                resendView.setOnClickListener(new ContentClickListener());
                break;
            case SENDING:
                resendView.setVisibility(View.GONE);
                sendingProgress.setVisibility(View.VISIBLE);
                break;
        }

        // Only messages with a nonzero getMsgType() take content clicks; long press is always attached.
        if (message.getMsgType() != 0) {
            contentLayout.setOnClickListener(new ContentClickListener());
        }
        contentLayout.setOnLongClickListener(new ContentLongClickListener());
    }

    private class ContentLongClickListener implements OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            final int id = v.getId();
            if (id == R.id.ll_rowContent) {
                com.albetia.hhbaseutils.LogUtils.log("chat", "onViewLongClickListener==");
                onContentLongClick();
            }
            // Returns true for every long press, consuming it so no click follows.
            return true;
        }

    }

    /**
     * Status first, then content; it can be called again on the same row to redraw it.
     */
    public void refresh() {
        updateStatus();
        bindContent();
    }
}
