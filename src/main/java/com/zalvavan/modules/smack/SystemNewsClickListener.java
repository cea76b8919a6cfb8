/*
 * Opens the system news list screen from the conversation list fragment when the watched view is
 * clicked.
 */
package com.zalvavan.modules.smack;

import android.content.Intent;
import android.view.View;

import com.zalvavan.juhaojiancai.ui.news.SystemNewsListActivity;

/**
 * 系统消息点击事件
 */
class SystemNewsClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;
    SystemNewsClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

            fragment.startActivity(new Intent(fragment.getPageContext(), SystemNewsListActivity.class));


    }
}
