/*
 * Lists banks page by page as a picker. Tapping a row returns that bank model in the "model" extra
 * with RESULT_OK and closes the screen. It has no refresh or empty-state handling of its own.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.ui.HHBaseListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.base.account.adapter.BankCardAdapter;
import com.zalvavan.juhaojiancai.base.account.model.AccountManagerBankListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡列表
 * 
 */
public class AccountManagerBankListActivity extends HHBaseListViewActivity<AccountManagerBankListModel> {

	@Override
	protected BaseAdapter createAdapter(List list) {
		return new BankCardAdapter(getPageContext(), list);
	}

	@Override
	protected void onItemSelected(int position) {
		Intent intent=new Intent();
		// This cast needs AccountManagerBankListModel to implement Serializable. If it does not,
		// the tap throws ClassCastException.
		intent.putExtra("model", (Serializable) getData().get(position));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected List<AccountManagerBankListModel> loadPage(int pageIndex) {
		// The page index goes to WalletApi as is, and no user id is sent. The response is then
		// parsed from its "code" and "result" keys.
		String json = WalletApi.getBankList(pageIndex);
		return JsonParseUtils.parseList("code", "result",
				AccountManagerBankListModel.class, json, true);
	}

	@Override
	protected int getPageSize() {
		return 30;
	}

	@Override
	protected void requestData() {
		setPageTitle(R.string.choose_bank);
	}

}
