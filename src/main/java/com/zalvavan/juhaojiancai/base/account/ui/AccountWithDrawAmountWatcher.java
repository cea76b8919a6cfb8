/*
 * Text watcher that keeps the withdraw amount field a valid money value with at most two decimals
 * and no redundant leading zero. After each change it shows the amount multiplied by the screen's
 * chargeRate in the balance text.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.NumberParser;

class AccountWithDrawAmountWatcher implements TextWatcher {
    final AccountWithDrawActivity activity;

    AccountWithDrawAmountWatcher(AccountWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher detaches itself before any setText so its own edits do not re-enter
        // onTextChanged; each exit path, including the early return, must add it back.
        activity.amountInput.removeTextChangedListener(this);
        if (s.toString().contains(".")) {
            // Counts digits after the dot. Example: "12.345" has length 6 and dot index 2, so 6 -
            // 1 - 2 = 3 > 2 and the text is cut to index 5, giving "12.34" with the cursor at the
            // end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString()
                        .subSequence(0,
                                s.toString().indexOf(".") + 3);
                activity.amountInput.setText(s);
                activity.amountInput.setSelection(s.length());
            }
        }
        // Text that is only a dot becomes "0." with the cursor after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.amountInput.setText(s);
            activity.amountInput.setSelection(2);
        }
        // A leading zero followed by anything but a dot is reduced to "0". Example: "05" becomes
        // "0" and the balance text is not refreshed, while "0.5" passes through.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.amountInput.setText(s.subSequence(0, 1));
                activity.amountInput.setSelection(1);
                activity.amountInput.addTextChangedListener(this);
                return;
            }
        }
        // Unparsable text counts as 0. Example: "12.5" with chargeRate 0.99 gives 12.375, shown
        // with two decimals.
        double balance = NumberParser.parseDouble(s.toString().trim(), 0) * activity.chargeRate;
        activity.balanceText.setText(String.format(activity.getString(R.string.wallet_used_balance), NumberParser.formatDecimal(balance, 2)));
        activity.amountInput.addTextChangedListener(this);
    }
}
