package com.zalvavan.juhaojiancai.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Keeps an input at most length characters long, with at most type digits after a decimal point
 * (e.g. length 10, type 2 takes "12345.67" and refuses "1.234").
 */
public class LengthLimitFilter implements InputFilter {
    private int length;
    private int decimals;

    public LengthLimitFilter(int length, EditText editText, int type) {
        this.length = length;
        this.decimals = type;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit, e.g. dest "12.3" with "45" typed at the end
        // gives "12.345".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (result.length() > length || (point >= 0 && result.length() - point - 1 > decimals)) {
            // With decimals 2, "12.345" has 3 digits after the point and is refused. Returning the
            // replaced slice keeps the old text; null accepts the input.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
