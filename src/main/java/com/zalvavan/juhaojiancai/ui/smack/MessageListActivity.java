/*
 * Hosts a conversation list fragment inside a titled page. initView inflates the page layout, then
 * initValues sets the title and adds a new ConversationListFragment into the fl_conversation
 * container in one transaction.
 */
package com.zalvavan.juhaojiancai.ui.smack;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.modules.smack.ConversationListFragment;

/**
 * 充当消息列表页面的activity
 */
public class MessageListActivity extends HHBaseActivity {

	private ConversationListFragment conversationFragment;

	@Override
	public void initListeners() {
	}

	@Override
	public void processHandlerMsg(Message msg) {
	}

	@Override
	public View initView() {
		return View.inflate(getPageContext(), R.layout.ui_message_list, null);
	}

	/**
	 * Builds the fragment and stores it in conversationFragment, so the field holds the instance
	 * that was added to the container.
	 */
	private Fragment createConversationFragment() {
		conversationFragment = new ConversationListFragment();
		return conversationFragment;
	}

	@Override
	public void initValues() {
		setPageTitle(R.string.message);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The fl_conversation container comes from the layout inflated in initView, so that view
		// must already be in place when this transaction runs.
		transaction.add(R.id.fl_conversation, createConversationFragment());
		transaction.commit();
	}
}
