/*
 * Base type for chat message bodies. Each subtype builds one string for sending (toMsgBody) and
 * one for local storage (toLocalBody), fills its fields from stored JSON through jsonParse, and
 * reports a numeric type code. The two static factories map a type code to a subtype built from
 * raw JSON. Parsing is left to a later jsonParse call, and an unknown code yields null.
 */
package com.veltabex.lib.imsmacklib.message;

import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.veltabex.lib.imsmacklib.message.body.CustomMessageBody;
import com.veltabex.lib.imsmacklib.message.body.GoodsMessageBody;
import com.veltabex.lib.imsmacklib.message.body.ImageMessageBody;
import com.veltabex.lib.imsmacklib.message.body.TextMessageBody;

import java.io.Serializable;

public abstract class MessageBody implements Serializable {

    public abstract String toMsgBody();

    public abstract String toLocalBody();

    /**
     * json 解析
     */
    public abstract void jsonParse();

    public abstract String getJsonContent();

    public abstract int getMsgType();

    /**
     * Type codes: 0 text, 1 image, 2 audio, 3 goods and 11 custom, matching each subtype's
     * getMsgType. Any other code returns null. The given playState is applied only to audio
     * bodies.
     */
    public static MessageBody createJsonBody(int msgType, HMMessage.PlayState playState, String msgJson) {

        MessageBody messageBody = null;

        switch (msgType) {
            case 0:
                messageBody = new TextMessageBody(msgJson);
                break;
            case 1:// image

                messageBody = new ImageMessageBody(msgJson);
                break;
            case 2://audio
                messageBody = new AudioMessageBody(playState, msgJson);
                break;
            case 3:
                messageBody = new GoodsMessageBody(msgJson);
                break;
            case 11:
                messageBody = new CustomMessageBody(msgJson);
                break;
        }
        return messageBody;

    }


    /**
     * Uses the same code mapping as createJsonBody, except that audio bodies always start in
     * PlayState.PLAY_NO.
     */
    public static MessageBody createReceiveJsonBody(int msgType, String msgJson) {

        MessageBody messageBody = null;

        switch (msgType) {
            case 0:
                messageBody = new TextMessageBody(msgJson);
                break;
            case 1:// image

                messageBody = new ImageMessageBody( msgJson);
                break;
            case 2://audio
                messageBody = new AudioMessageBody(HMMessage.PlayState.PLAY_NO, msgJson);
                break;
            case 3:
                messageBody = new GoodsMessageBody(msgJson);
                break;
            case 11:
                messageBody = new CustomMessageBody(msgJson);
                break;
        }
        return messageBody;

    }


}
