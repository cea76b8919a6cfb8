/*
 * Grid item click adapter for AddressPopupWindow: it passes the clicked position and view on to
 * the caller's AdapterViewClickListener, drops parent and id, and ignores clicks when no listener
 * was given.
 */
package com.zalvavan.juhaojiancai.popup2;

import android.view.View;
import android.widget.AdapterView;

import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

class AdapterItemClickWrapper implements AdapterView.OnItemClickListener {
    final AddressPopupWindow owner;
    final AdapterViewClickListener listener;

    AdapterItemClickWrapper(AddressPopupWindow owner, AdapterViewClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != listener)
            listener.adapterViewClick(position, view);
    }
}
