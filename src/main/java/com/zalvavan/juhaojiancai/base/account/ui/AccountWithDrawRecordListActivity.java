/*
 * Shows the user's withdrawal records as a refreshable, paged list of 30 per page. loadPage
 * fetches one page for the signed-in user through WalletApi.getWithdrawalsList and parses the JSON
 * into UserWithDrawRecordListModel items, which WithdrawRecordAdapter displays.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.os.Message;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.base.account.adapter.WithdrawRecordAdapter;
import com.zalvavan.juhaojiancai.base.account.model.UserWithDrawRecordListModel;
import com.zalvavan.juhaojiancai.common.UserSession;

import java.util.List;

public class AccountWithDrawRecordListActivity extends
		HHBaseRefreshListViewActivity<UserWithDrawRecordListModel> {
	private WithdrawRecordAdapter recordAdapter;
	@Override
	protected int getPageSize() {
		return 30;
	}

	@Override
	protected BaseAdapter createAdapter(List list) {
		recordAdapter = new WithdrawRecordAdapter(getPageContext(), list);
		return recordAdapter;
	}

	@Override
	protected List loadPage(int pageIndex) {
		String json;
		// The user id is read again for each page, so every page request uses the current session.
		json = WalletApi.getWithdrawalsList(UserSession.getUserId(getPageContext()),pageIndex);
		return JsonParseUtils.parseList(UserWithDrawRecordListModel.class, json);
	}

	@Override
	protected void onItemSelected(int position) {
	}

	@Override
	protected void requestData(){
		// This override only sets the title; the page data comes from loadPage.
		setPageTitle(R.string.withdraw_record);
	}

	@Override
	public void processHandlerMsg(Message msg) {
		super.processHandlerMsg(msg);
	}
}
