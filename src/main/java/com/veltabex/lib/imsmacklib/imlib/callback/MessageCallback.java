package com.veltabex.lib.imsmacklib.imlib.callback;

import com.veltabex.lib.imsmacklib.imlib.SmackIMClient;
import com.veltabex.lib.imsmacklib.message.HMMessage;

/**
 * 与IM交互，收发消息的回调。
 *
 */
public interface MessageCallback {

    /**
     * 收到消息后回调的方法。
     * @param message 消息实体
     */
    void dispatch(HMMessage message);

    /**
     * 收到消息后回调的方法。
     * @param message 消息实体
     * @param errCode 发送消息的错误码
     */
    void dispatchWithCallback(HMMessage message, SmackIMClient.ErrorCode errCode);

    /**
     * 发送消息成功回调的方法
     */
    void onSent(HMMessage message);

    /**
     * 发送消息失败回调的方法
     */
    void onFailed(HMMessage message);
}
