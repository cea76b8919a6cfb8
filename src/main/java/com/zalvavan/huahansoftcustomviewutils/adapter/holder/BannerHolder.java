package com.zalvavan.huahansoftcustomviewutils.adapter.holder;

import android.content.Context;
import android.view.View;

/**
 * One page of a banner: makes its view, then shows the item at a position in it.
 */
public interface BannerHolder<T> {

    View createView(Context context);

    /**
     * Called right after createView on the same holder; position is the item's index in the list.
     */
    void updateUI(Context context, int position, T data);
}
