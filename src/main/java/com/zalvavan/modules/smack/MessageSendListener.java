/*
 * Reacts to status events for messages sent from the chat activity. Status changes, read events
 * and status changes with a code all pass the message to the activity's updateMessage, so the
 * shown row follows its state. onDelivered uploads the local media of image (type 1) and voice
 * (type 2) messages through MessageUploader, and on response code 100 writes the upload result
 * back into the message body. Other message types upload nothing.
 */
package com.zalvavan.modules.smack;

import android.text.TextUtils;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;
import com.veltabex.lib.imsmacklib.message.body.AudioMessageBody;
import com.veltabex.lib.imsmacklib.message.body.ImageMessageBody;
import com.albetia.hhbaseutils.FileUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.zalvavan.juhaojiancai.api.ResponseCodeParser;
import com.zalvavan.modules.smack.manager.MessageUploader;
import com.zalvavan.modules.smack.utils.PathUtils;

/**
 * 发送消息状态
 */
class MessageSendListener implements MessageStatusListener {
    final ConversationActivity activity;
    MessageSendListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(HMMessage message) {
        LogUtils.log("xiao", "聊天页面==sendMessage==onSuccess==");
        activity.updateMessage(message);
    }

    @Override
    public void onDelivered(HMMessage message) {

        // 上传媒体
        if (1 == message.getMsgType()) {
            ImageMessageBody body = (ImageMessageBody) message.getBody();
            // Media already marked as not local is not uploaded again.
            if (body.isLocal()) {
                String localPath = body.getLocalPath();
                // The upload returns its raw response string on the calling thread, and a code is
                // then parsed from that string.
                String r = MessageUploader.uploadImage(activity.getPageContext(), localPath);
                int code = ResponseCodeParser.getResponseCode(r);

                // Any other response code leaves the body as it was.
                if (code == 100) {
                    MessageUploader.parseUploadResult(body, r);
                }
            }
        } else if (2 == message.getMsgType()) {
            AudioMessageBody body = (AudioMessageBody) message.getBody();
            if (body.isLocal()) {
                String localPath = body.getLocalPath();
                String r = MessageUploader.uploadVoice(localPath, body.getDuration());

                int code = ResponseCodeParser.getResponseCode(r);

                if (code == 100) {
                    MessageUploader.parseUploadResult(body, r);

                    // 缓存原始发送文件
                    String src = body.getLocalPath();
                    // The destination is the local path PathUtils derives from the uploaded file
                    // path; no copy is made when none is derived.
                    String dest = PathUtils.toLocalPath(body.getFilePath());

                    if (!TextUtils.isEmpty(dest)) {
                        FileUtils.copyFile(src, dest);
                    }
                }
            }
        }
    }

    @Override
    public void onRead(HMMessage message) {
        LogUtils.log("xiao", "聊天页面==sendMessage==onAttached==");
        activity.updateMessage(message);
    }


    @Override
    public void onStatusChangedWithCode(HMMessage message, int errorCode) {
        // The error code is not used here; the message is refreshed the same way as for any other
        // status change.
        activity.updateMessage(message);
    }
}
