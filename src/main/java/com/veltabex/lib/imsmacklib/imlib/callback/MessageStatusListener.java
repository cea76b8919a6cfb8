package com.veltabex.lib.imsmacklib.imlib.callback;

import com.veltabex.lib.imsmacklib.message.HMMessage;

/**
 * 消息状态变化监听器
 *
 */
public interface MessageStatusListener {

    /**
     * 消息状态发生变化
     */
    void onStatusChanged(HMMessage msg);

    /**
     * 消息状态发生变化
     */
    void onStatusChangedWithCode(HMMessage msg, int errCode);

    /**
     * 消息回执 对方已收到
     */
    void onDelivered(HMMessage msg);

    /**
     * 消息回执 对方已阅读
     */
    void onRead(HMMessage msg);
}
