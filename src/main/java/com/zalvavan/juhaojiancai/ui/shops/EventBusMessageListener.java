package com.zalvavan.juhaojiancai.ui.shops;

import com.veltabex.lib.imsmacklib.imlib.callback.d_2;
import com.veltabex.lib.imsmacklib.message.HMMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Reposts IM callbacks to the default EventBus so subscribers get the HMMessage. b is deliberately
 * left without a post.
 */
class EventBusMessageListener implements d_2 {
    final ShopsGoodsInfoActivity activity;

    EventBusMessageListener(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(HMMessage message) {
        EventBus.getDefault().post(message);
    }

    @Override
    public void c(HMMessage message) {
        EventBus.getDefault().post(message);
    }

    @Override
    public void a(HMMessage message, int code) {
        EventBus.getDefault().post(message);
    }

    @Override
    public void b(HMMessage message) {
    }
}
