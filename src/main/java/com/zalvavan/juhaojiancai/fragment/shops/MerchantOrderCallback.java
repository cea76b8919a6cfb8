/*
 * Forwards a callback result, cast to String, to the merchant order list's state update, using the
 * position that is selected when the callback fires.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import com.zalvavan.juhaojiancai.imp.BaseCallBack;

/**
 * 订单状态变化回调
 */
class MerchantOrderCallback implements BaseCallBack {

    private final MerchantOrderListFragment fragment;

    MerchantOrderCallback(MerchantOrderListFragment context) {
        fragment = context;
    }

    @Override
    public void callBack(Object result) {
        fragment.updateMerchantOrderState(fragment.selectedPosition, (String) result);
    }
}
