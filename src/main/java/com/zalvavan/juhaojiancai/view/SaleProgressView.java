package com.zalvavan.juhaojiancai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalvavan.juhaojiancai.R;

/**
 * Rush-buy bar: the share of the stock already sold, with the count sold or "sold out".
 */
public class SaleProgressView extends CustomProgressBar {

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * stock is the goods' stock for the rush buy, sold how many of it are sold; e.g. 500 and 120
     * fill 24% and read "已抢120件 24%".
     */
    public void setProgress(int stock, int sold) {
        // A zero stock counts as sold out, which also keeps the division below from dividing by
        // zero.
        if (stock <= 0 || sold >= stock) {
            setCurrentProgress(100, 0);
            setProgressDesc(getContext().getString(R.string.sale_progress_sold_out));
            return;
        }
        // Long multiplication so sold * 100 cannot overflow; the share truncates, e.g. 500 and 333
        // give 66.
        int percent = (int) (sold * 100L / stock);
        setCurrentProgress(percent, 0);
        setProgressDesc(getContext().getString(R.string.sale_progress_sold, sold, percent));
    }
}
