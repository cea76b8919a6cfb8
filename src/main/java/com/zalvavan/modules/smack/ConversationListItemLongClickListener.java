/*
 * Opens the fragment's item menu for a long-pressed conversation, turning the list position into
 * an adapter index by subtracting the header count, and returns true to consume the press.
 */
package com.zalvavan.modules.smack;

import android.view.View;
import android.widget.AdapterView;

/**
 * 会话列表长按事件
 */
class ConversationListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ConversationListFragment fragment;
    ConversationListItemLongClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

        fragment.showItemMenu(i-fragment.listView.getHeaderViewsCount());

        return true;
    }
}
