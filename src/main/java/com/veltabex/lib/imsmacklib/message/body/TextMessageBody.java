/*
 * Plain text message body. The text itself is both the sent and the stored form, so there is no
 * JSON content and parsing does nothing. Type code 0 matches the text case in the MessageBody
 * factories.
 */
package com.veltabex.lib.imsmacklib.message.body;

import com.veltabex.lib.imsmacklib.message.MessageBody;

/**
 * 文本消息体
 */
public class TextMessageBody extends MessageBody {

    private String text;

    public TextMessageBody(String msg) {
        this.text = msg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toMsgBody() {
        return text;
    }

    @Override
    public String getJsonContent() {
        return "";
    }

    @Override
    public int getMsgType() {
        return 0;
    }

    @Override
    public void jsonParse() {

    }

    @Override
    public String toLocalBody() {
        return text;
    }
}
