/*
 * Shows a voice message with its duration and an unread dot, picking the layout by message
 * direction. A click builds a VoicePlayer for this message, passes it the icon and dot views and
 * forwards the click to it; a long click goes to MessageActionHandler.
 */
package com.zalvavan.modules.smack.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;
import com.zalvavan.modules.smack.listener.MessageActionHandler;
import com.zalvavan.modules.smack.listener.VoicePlayer;

public class BaseChatRowVoice extends BaseChatRow {

    private ImageView voiceIcon;
    private ImageView unreadDot;
    private TextView durationText;

    public BaseChatRowVoice(Context context, int position, ChatInfo chatInfo, ChatMessageAdapter adapter) {
        super(context, position, chatInfo, adapter);
    }

    @Override
    protected void onContentClick() {
        // A new VoicePlayer is built on every click, so the row itself keeps no player.
        new VoicePlayer(context, message, adapter, voiceIcon, unreadDot).onClick(contentLayout);
    }

    @Override
    protected void onContentLongClick() {
        MessageActionHandler actionHandler = new MessageActionHandler(context, position, adapter);
        actionHandler.onLongClick(contentLayout);
    }

    @Override
    protected void findContentViews() {
        voiceIcon = (ImageView) findViewById(R.id.iv_rowVoice);
        unreadDot = (ImageView) findViewById(R.id.iv_rowUnreadVoiceDot);
        durationText = (TextView) findViewById(R.id.tv_rowDuration);
    }

    @Override
    protected void inflateContent() {
        inflater.inflate(
                message.getDirection() == HMMessage.Direction.RECEIVE ? R.layout.item_his_voice_row_layout
                        : R.layout.item_his_mine_voice_row_layout, this);
    }

    @Override
    protected void bindContent() {
        AudioMessageBody body = (AudioMessageBody) message.getBody();
        // Only PLAY_NO shows the dot; any other play state hides it.
        if (HMMessage.PlayState.PLAY_NO == body.getPlayStatus()) {
            unreadDot.setVisibility(View.VISIBLE);
        } else {
            unreadDot.setVisibility(View.GONE);
        }
        // The duration is followed by a double quote, e.g. 5 shows as 5".
        durationText.setText(body.getDuration() + "\"");
    }
}
