/*
 * On a long press of a text message row, opens the message action handling for that row's text.
 */
package com.zalvavan.modules.smack.view;

import android.view.View;

import com.zalvavan.modules.smack.listener.MessageActionHandler;

/**
 * 文本行长按事件
 */
class TextRowLongClickListener implements View.OnLongClickListener {

    final BaseChatRowText textRow;

    TextRowLongClickListener(BaseChatRowText baseChatRowText) {
        textRow = baseChatRowText;
    }

    @Override
    public boolean onLongClick(final View v) {
        // A new handler is built on each long press, so it takes the row's position and adapter as
        // they stand at press time.
        MessageActionHandler actionHandler = new MessageActionHandler(textRow.context, textRow.position, textRow.adapter);
        actionHandler.onLongClick(textRow.contentText);
        // Returning true consumes the long press, so no ordinary click fires afterwards.
        return true;
    }

}
