/*
 * Loads earlier messages when the user pulls the swipe-refresh layout down, by calling the
 * activity's loadMessages with the UP direction.
 */
package com.zalvavan.modules.smack;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 */
class ConversationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ConversationActivity activity;

    ConversationRefreshListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages(ConversationActivity.LoadDirection.UP);
    }
}
