/*
 * Keeps the activity's defaultCouponId string in step with a check control: "1" when checked, "0"
 * when not. It refreshes the price summary after every change; AddOrderTask and
 * AddOrderWithFlagsTask read this value when they run.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.widget.CompoundButton;

/**
 * 购物车订单确认页，第一个开关的监听。
 * 选中时 defaultCouponId 设为 "1"，未选中设为 "0"，然后刷新价格汇总。
 */
class ShopCartFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShopsShopCartOrderConfirmActivity activity;

    ShopCartFlagCheckListener(ShopsShopCartOrderConfirmActivity confirmActivity) {
        activity = confirmActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.defaultCouponId = "1";
        } else {
            activity.defaultCouponId = "0";
        }
        // 刷新价格汇总显示
        activity.updatePriceSummary();
    }
}
