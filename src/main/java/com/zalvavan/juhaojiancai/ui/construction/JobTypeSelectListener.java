/*
 * Handles a pick in the job type popup. It marks the chosen type, uses it as the filter and
 * restarts the worker list from page 1.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

class JobTypeSelectListener implements AdapterViewClickListener {

    final UserFindWorkerListActivity activity;

    JobTypeSelectListener(UserFindWorkerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adapterViewClick(int position, View view) {
        // Exactly one entry ends with is_choose "1". Position must lie inside jobTypes or the get
        // calls below fail.
        for (int index = 0; index < activity.jobTypes.size(); index ++) {
            if (position == index) {
                activity.jobTypes.get(index).setIs_choose("1");
            } else {
                activity.jobTypes.get(index).setIs_choose("0");
            }
        }
        activity.allRadio.setText(activity.jobTypes.get(position).getName());
        activity.category = activity.jobTypes.get(position).getId();
        // Resetting page and clearing pendingWorkers keeps rows of the previous category out of
        // the new result. The clear is skipped when no page has been loaded yet.
        activity.page = 1;
        activity.changeLoadState(HHLoadState.LOADING);
        if (activity.pendingWorkers != null) {
            activity.pendingWorkers.clear();
        }
        activity.jobTypePopup.dismiss();
    }
}
