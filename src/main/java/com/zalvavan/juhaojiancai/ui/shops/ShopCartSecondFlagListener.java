/*
 * Does the same for defaultLogisticsId: checked sets "1", unchecked sets "0", then
 * updatePriceSummary runs. The order tasks send whatever value is current when they execute.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.widget.CompoundButton;

/**
 * 购物车订单确认页，第二个开关的监听。
 * 选中时 defaultLogisticsId 设为 "1"，未选中设为 "0"，然后刷新价格汇总。
 */
class ShopCartSecondFlagListener implements CompoundButton.OnCheckedChangeListener {
    final ShopsShopCartOrderConfirmActivity activity;

    ShopCartSecondFlagListener(ShopsShopCartOrderConfirmActivity confirmActivity) {
        activity = confirmActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.defaultLogisticsId = "1";
        } else {
            activity.defaultLogisticsId = "0";
        }
        // 刷新价格汇总显示
        activity.updatePriceSummary();
    }
}
