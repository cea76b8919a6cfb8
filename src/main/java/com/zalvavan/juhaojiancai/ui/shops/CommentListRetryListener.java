/*
 * Click handler that retries loading by putting ShopsCommentListActivity back into the LOADING
 * state; the clicked view is not used.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.view.View;

import com.albetia.hhbaseutils.model.HHLoadState;

class CommentListRetryListener implements View.OnClickListener {
    final ShopsCommentListActivity activity;

    CommentListRetryListener(ShopsCommentListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.changeLoadState(HHLoadState.LOADING);
    }
}
