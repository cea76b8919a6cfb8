/*
 * Wraps a caller's MessageStatusListener for an outgoing message. On success it marks the message
 * SEND and on failure FAILED, writing that state to the HMMessage and to the chat database before
 * passing the message on to the wrapped listener. Delivery and read callbacks are ignored.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.database2.ChatDatabaseManager;
import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

/* package */ class MessageSendCallback implements MessageStatusListener {
    final XmppImChannel channel;

    final MessageStatusListener listener;

    MessageSendCallback(XmppImChannel channel, MessageStatusListener messageManager) {
        this.channel = channel;
        this.listener = messageManager;
    }

    @Override
    public void onStatusChanged(HMMessage messageData) {
        // The in-memory state is set first, so the listener receives a message already marked as
        // sent.
        messageData.setSendState(HMMessage.SendState.SEND);

        //更新消息在数据库中的状态
        ChatDatabaseManager.getInstance().updateMessage(messageData.getConversationType(),
                                                        messageData.getMsgId(),
                                                        HMMessage.SendState.SEND);

        // A null listener is allowed; the database is still updated in that case.
        if (listener != null) {
            listener.onStatusChanged(messageData);
        }
    }

    @Override
    public void onDelivered(HMMessage messageData) {

    }

    @Override
    public void onRead(HMMessage messageData) {

    }

    @Override
    public void onStatusChangedWithCode(HMMessage messageData, int error) {
        // The database row is updated before the listener runs, so a listener that reads the
        // database sees FAILED.
        messageData.setSendState(HMMessage.SendState.FAILED);

        //更新消息在数据库中的状态
        ChatDatabaseManager.getInstance().updateMessage(messageData.getConversationType(),
                                                        messageData.getMsgId(),
                                                        HMMessage.SendState.FAILED);

        if (listener != null) {
            // Whatever error code arrived, the listener gets XMPP_MESSAGE_SEND_FA's code, 4.
            listener.onStatusChangedWithCode(messageData, SmackIMClient.ErrorCode.XMPP_MESSAGE_SEND_FA.getCode());
        }
    }
}
