/*
 * Retry click for the comment list that puts the activity back into the LOADING state.
 * WorkerCommentListActivity registers it for the no-data view.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

/**
 *  重试点击
 */
class CommentRetryListener implements View.OnClickListener {

    final WorkerCommentListActivity activity;

    CommentRetryListener(WorkerCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
