/*
 * Keeps the activity's price field to a decimal with at most two digits after the point. On each
 * change it cuts extra fraction digits, turns a lone "." into "0.", and cuts a leading zero that
 * has no point after it back to "0".
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalInputWatcher implements TextWatcher {
   final UserWorkerInfoActivity activity;
   DecimalInputWatcher(UserWorkerInfoActivity _activity) { this.activity = _activity;  }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.toString().contains(".")) {
            // Example: in "12.345" the point is at index 2, so 6 - 1 - 2 = 3 > 2 and the text
            // becomes its first 5 characters, "12.34". The setText call runs this watcher again,
            // and that pass finds nothing to cut.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.priceEdit.setText(s);
                activity.priceEdit.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.priceEdit.setText(s);
            activity.priceEdit.setSelection(2);
        }

        // For "05" the second character is not ".", so the field is reset to "0". "0.5" and a lone
        // "0" are left as they are.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.priceEdit.setText(s.subSequence(0, 1));
                activity.priceEdit.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
