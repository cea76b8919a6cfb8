package com.zalvavan.juhaojiancai.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * position indexes activity.shareItems, so the list behind the adapter must be that same list, in
 * the same order.
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final BaseShareActivity activity;

    ShareItemClickListener(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shares the page's model through the platform of the tapped item.
        activity.dispatchShare(activity.shareItems.get(position).getId(), activity.shareModel);
    }
}
