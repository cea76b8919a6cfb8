/*
 * Shows a text message, turning emotion names in the body into images and making links in it
 * clickable, with the layout chosen by message direction. Content clicks do nothing for this type;
 * long presses on the text view go to TextRowLongClickListener, and long presses on the content
 * layout go to MessageActionHandler.
 */
package com.zalvavan.modules.smack.view;

import android.content.Context;
import android.widget.TextView;

import com.veltabex.lib.imsmacklib.message.ChatInfo;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.comment.EmotionUtils;
import com.zalvavan.modules.smack.adapter.ChatMessageAdapter;
import com.zalvavan.modules.smack.listener.MessageActionHandler;
import com.zalvavan.modules.smack.utils.ClickableLinkMovementMethod;

public class BaseChatRowText extends BaseChatRow {

    TextView contentText;

    public BaseChatRowText(Context context, int position, ChatInfo chatInfo, ChatMessageAdapter adapter) {
        super(context, position, chatInfo, adapter);
    }

    @Override
    protected void onContentClick() {

    }

    @Override
    protected void onContentLongClick() {
        MessageActionHandler actionHandler = new MessageActionHandler(context, position, adapter);
        actionHandler.onLongClick(contentLayout);
    }

    @Override
    protected void findContentViews() {
        contentText = (TextView) findViewById(R.id.tv_rowContent);
        // The link movement method makes spans in the text react to taps.
        contentText.setMovementMethod(ClickableLinkMovementMethod.getInstance());
        // The text view gets its own long-click handler, separate from the one the base class puts
        // on the content layout.
        contentText.setOnLongClickListener(new TextRowLongClickListener(this));
    }

    @Override
    protected void inflateContent() {
        inflater.inflate(
                message.getDirection() == HMMessage.Direction.RECEIVE ? R.layout.item_his_text_row_layout
                        : R.layout.item_his_mine_text_row_layout, this);
    }

    @Override
    protected void bindContent() {
        EmotionUtils.replaceEmotion(contentText, message.getBodyText(), true);
    }
}
