/*
 * Applies a goods category picked from the category popup. It stores the category id on the list
 * activity, updates the filter tab label and closes the popup. It then shows a progress dialog and
 * refreshes the list, so the next load uses the new id.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.view.View;

import com.albetia.hhbaseutils.TipManager;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsClassListModel;

class GoodsClassSelectListener implements AdapterViewClickListener {
    final ShopsGoodsListActivity activity;

    GoodsClassSelectListener(ShopsGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adapterViewClick(int position, View view) {
        this.activity.classId = ((ShopsGoodsClassListModel)this.activity.classList.get(position)).getId();
        String className;
        // Row 0 gets a fixed label. Any other name of three or more characters is cut to two
        // characters plus "...", so "ABC" shows as "AB...".
        if(position == 0) {
            this.activity.filterTab.setText(this.activity.getString(2131755309));
        } else {
            className = ((ShopsGoodsClassListModel)this.activity.classList.get(position)).getName();
            if(className.length() >= 3) {
                className = className.substring(0, 2) + "...";
            }

            this.activity.filterTab.setText(className);
        }

        this.activity.classPopup.dismiss();
        TipManager.getInstance().showDialog(this.activity.getPageContext(), 2131755385, false);
        this.activity.onRefresh();
    }
}
