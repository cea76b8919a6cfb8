/*
 * Adapts BaseCallBack to MerchantOrderInfoActivity.doAction by casting the callback value to
 * String. A non-String value throws ClassCastException, while null passes through the cast
 * unchanged.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import com.zalvavan.juhaojiancai.imp.BaseCallBack;

/**
 * 把回调结果作为原因交给 doAction 执行订单操作。
 */
class MerchantOrderCallBack implements BaseCallBack {
    final MerchantOrderInfoActivity activity; // 外部Activity实例

    MerchantOrderCallBack(MerchantOrderInfoActivity orderActivity) {
        activity = orderActivity;
    }

    @Override
    public void callBack(Object reason) {
        // 调用doAction方法执行操作，传入原因
        activity.doAction((String) reason);
    }
}
