/*
 * Handles a tap in the job type popup. It marks only the tapped row as chosen, updates the second
 * tab's label, closes the popup and reloads the construction fragment filtered by that row's work
 * type id.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.view.View;

import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.entering.JobTypeListModel;

class JobTypeSelectListener implements AdapterViewClickListener {
    final ShopsNearByListActivity activity;

    JobTypeSelectListener(ShopsNearByListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adapterViewClick(int position, View view) {
        // Every row is rewritten, so only the tapped position keeps is_choose "1"; tapping 2 of 4
        // rows gives 0, 0, 1, 0.
        for (int i = 0; i < this.activity.jobTypes.size(); ++i) {
            if (position == i) {
                this.activity.jobTypes.get(i).setIs_choose("1");
            } else {
                this.activity.jobTypes.get(i).setIs_choose("0");
            }
        }

        // Row 0 is the all-types entry that processHandlerMsg inserts, so its label comes from a
        // string resource rather than the row name.
        if (position == 0) {
            this.activity.selectedJobType = this.activity.getString(2131755578);
        } else {
            this.activity.selectedJobType = this.activity.jobTypes.get(position).getWork_type_name();
        }

        // updateTabState reads selectedJobType, so the label must be set before this call.
        this.activity.updateTabState(1);
        this.activity.jobTypePopup.dismiss();

        // 刷新fragment
        this.activity.constructionFragment.setType(this.activity.jobTypes.get(position).getWork_type_id());
        this.activity.constructionFragment.onRefresh();
    }
}
