/*
 * Shows one of two paged, refreshable account logs, chosen by the "type" Intent extra: 1 (the
 * default) gives income records, and any other value gives balance changes. The choice decides the
 * page title, the adapter class and the WalletApi call. Both responses are parsed into
 * UserInComeListModel with 30 rows per page.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.os.Message;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.account.adapter.IncomeChangeAdapter;
import com.zalvavan.juhaojiancai.base.account.adapter.IncomeRecordAdapter;
import com.zalvavan.juhaojiancai.base.account.model.UserInComeListModel;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.common.UserSession;

import java.util.List;

/**
 * 收益记录和余额变动
 * 
 */
public class AccountDetailListActivity extends HHBaseRefreshListViewActivity<UserInComeListModel> {
	/**
	 * createAdapter and loadPage both read this field. They follow the intent only after
	 * requestData has set it; before that it stays 1.
	 */
	private int listType=1;

	@Override
	protected BaseAdapter createAdapter(List list) {

		if (1 == listType) {
			return new IncomeRecordAdapter(getPageContext(), list);
		} else {
			return new IncomeChangeAdapter(getPageContext(), list);
		}
	}

	@Override
	protected void onItemSelected(int position) {
		
	}

	@Override
	protected List loadPage(int page) {
		String result = "";
		if (1 == listType) {
			// The empty second argument is passed through unchanged. The user id comes from
			// UserSession for every page.
			result=WalletApi.getAccountChangeRecords(UserSession.getUserId(getPageContext()), "", page);//收益记录
		} else {
			result=WalletApi.getPointChangeRecordList(UserSession.getUserId(getPageContext()), page);//余额变动
		}
		// Both branches parse into the same model. That means the second endpoint's fields have to
		// match UserInComeListModel's keys.
		List<UserInComeListModel> list=JsonParseUtils.parseList(UserInComeListModel.class, result);
		return list;
	}


	@Override
	protected int getPageSize() {
		return 30;
	}

	@Override
	protected void requestData() {
		listType=getIntent().getIntExtra("type", 1);
		if (1 == listType) {
			setPageTitle(R.string.account_income_record);
		} else {
			setPageTitle(R.string.account_remained_sum_change);
		}
		// Registers a click handler on the no-data view so that the user can tap it to try loading
		// again.
		getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new AccountDetailReloadListener(this), false);
	}

	@Override
	public void processHandlerMsg(Message msg) {
		super.processHandlerMsg(msg);
	}

}
