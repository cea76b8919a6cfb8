/*
 * Forwards IM message status callbacks to EventBus. onRead, onStatusChanged and
 * onStatusChangedWithCode each post the HMMessage to the default bus, so subscribers registered
 * for HMMessage receive it; onDelivered posts nothing.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * IM消息状态监听器，状态回调时通过EventBus发布消息对象。
 */
class ImMessageEventListener implements MessageStatusListener {
    final MerchantOrderInfoActivity activity; // 外部Activity实例

    ImMessageEventListener(MerchantOrderInfoActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void onDelivered(HMMessage message) {
        // 不做处理
    }

    @Override
    public void onRead(HMMessage message) {
        // 通过EventBus发布消息
        EventBus.getDefault().post(message);
    }

    @Override
    public void onStatusChanged(HMMessage message) {
        // 通过EventBus发布消息
        EventBus.getDefault().post(message);
    }

    @Override
    public void onStatusChangedWithCode(HMMessage message, int code) {
        // 通过EventBus发布消息
        EventBus.getDefault().post(message);
    }
}
