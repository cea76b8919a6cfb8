/*
 * Relays status callbacks for a message sent from a chat row to the global connection and message
 * dispatchers. On delivery it uploads local image or voice files and writes the upload result into
 * the message body.
 */
package com.zalvavan.modules.smack.view;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.manager.ConnectionListenerDispatcher;
import com.veltabex.lib.imsmacklib.manager.MessageListenerDispatcher;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.veltabex.lib.imsmacklib.message.body.ImageMessageBody;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.modules.smack.manager.MessageUploader;

/**
 * 消息发送监听
 */
class MessageSendListener implements MessageStatusListener {
    final BaseChatRow chatRow;

    MessageSendListener(BaseChatRow baseChatRow) {
        chatRow = baseChatRow;
    }

    @Override
    public void onStatusChanged(HMMessage message) {
        // Both dispatchers are notified, so listeners on either side learn of the send.
        ConnectionListenerDispatcher.getInstance().notifyMessageSent(message);
        MessageListenerDispatcher.getInstance().notifyMessageSent(message);
    }

    @Override
    public void onStatusChangedWithCode(HMMessage message, int errorCode) {
        // The raw int code is mapped to the client's ErrorCode enum before dispatch; the message
        // dispatcher gets the same sent notification as in the success path.
        ConnectionListenerDispatcher.getInstance().notifyMessageStatus(message, SmackIMClient.ErrorCode.valueOf(errorCode));
        MessageListenerDispatcher.getInstance().notifyMessageSent(message);
    }

    @Override
    public void onDelivered(HMMessage message) {
        //如果是图片（类型1）或语音（类型2）的本地文件消息，需要先上传文件，然后将上传结果设置到消息体中
        if (1 == message.getMsgType()) {
            // The cast relies on type 1 always carrying an image body; a mismatched body would
            // throw here.
            ImageMessageBody body = (ImageMessageBody) message.getBody();
            if (body.isLocal()) {
                String localPath = body.getLocalPath();
                // The upload runs synchronously inside this callback, using the row's context.
                String uploadImage = MessageUploader.uploadImage(chatRow.context, localPath);
                // Only response code 100 updates the body; any other code leaves the local path in
                // place.
                if (ResponseCodeParser.getResponseCode(uploadImage) == 100) {
                    MessageUploader.parseUploadResult(body, uploadImage);
                }
            }
        } else if (2 == message.getMsgType()) {
            AudioMessageBody body = (AudioMessageBody) message.getBody();
            if (body.isLocal()) {
                String localPath = body.getLocalPath();
                String duration = body.getDuration();
                // Voice uploads send the duration along with the file path.
                String uploadVoice = MessageUploader.uploadVoice(localPath, duration);
                if (ResponseCodeParser.getResponseCode(uploadVoice) == 100) {
                    MessageUploader.parseUploadResult(body, uploadVoice);
                }
            }
        }
    }

    @Override
    public void onRead(HMMessage message) {

    }
}
