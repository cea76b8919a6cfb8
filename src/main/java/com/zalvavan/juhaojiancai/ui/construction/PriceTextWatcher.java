/*
 * Recomputes the total price shown in the activity each time the watched text changes, multiplying
 * it by the activity's price.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvavan.juhaojiancai.common.NumberParser;

/**
 * 文本变化
 */
class PriceTextWatcher implements TextWatcher {

    final UserWorkPlaceOrderActivity activity;

    PriceTextWatcher(UserWorkPlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that cannot be parsed counts as 0.0, so "3" with price "12.5" gives 37.5 and an
        // empty field gives 0. The result is formatted with 2 as the decimal count.
        double totalPrice = NumberParser.parseDouble(s.toString(), 0.0) * NumberParser.parseDouble(activity.price, 0.0);
        activity.totalPriceView.setText(NumberParser.formatDecimal(totalPrice, 2));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
