package com.zalvavan.juhaojiancai.ui.shops;

import com.veltabex.lib.imsmacklib.imlib.callback.MessageStatusListener;
import com.veltabex.lib.imsmacklib.message.HMMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Reposts IM callbacks to the default EventBus so subscribers get the HMMessage. onDelivered is
 * deliberately left without a post.
 */
class EventBusMessageListener implements MessageStatusListener {
    final ShopsGoodsInfoActivity activity;

    EventBusMessageListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRead(HMMessage message) {
        EventBus.getDefault().post(message);
    }

    @Override
    public void onStatusChanged(HMMessage message) {
        EventBus.getDefault().post(message);
    }

    @Override
    public void onStatusChangedWithCode(HMMessage message, int code) {
        EventBus.getDefault().post(message);
    }

    @Override
    public void onDelivered(HMMessage message) {
    }
}
