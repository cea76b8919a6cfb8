/*
 * Lists the user's payout accounts page by page and runs in one of two modes. In choose mode,
 * tapping a row returns that AccountManagerListModel in the "model" extra with RESULT_OK.
 * Otherwise the rows offer delete and set-default buttons, which show a loading dialog and run a
 * background task. The title-bar add button opens AccountAddActivity with request code 10, and a
 * RESULT_OK from it refreshes the list. Task replies come back through processHandlerMsg: codes 0
 * and 1 show a toast and refresh, and 100 shows an error.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.data.WalletApi;
import com.zalvavan.juhaojiancai.base.account.adapter.AccountManagerAdapter;
import com.zalvavan.juhaojiancai.base.account.model.AccountManagerListModel;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * 账户列表
 * 
 */
public class AccountManagerListActivity extends HHBaseRefreshListViewActivity<AccountManagerListModel> implements 
		View.OnClickListener,AdapterViewClickListener {

	/**
	 * Set from the "is_choose_account" extra in requestData. It is then passed to the adapter and
	 * checked in onItemSelected, so requestData has to run before either of them for the mode to
	 * take effect.
	 */
	private boolean chooseMode;
	private AccountManagerAdapter adapter;

	@Override
	protected BaseAdapter createAdapter(List list) {
		// The adapter is kept in a field as well as returned, so the activity can reach it later.
		adapter=new AccountManagerAdapter(getPageContext(), list, chooseMode);
		return adapter;
	}
	

	@Override
	protected void onItemSelected(int position) {
		if(chooseMode)
		{
			Intent intent=new Intent();
			intent.putExtra("model", (Serializable) getData().get(position));
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}



	@Override
	protected List loadPage(int page) {
		String response = WalletApi.getAccountList(UserSession.getUserId(getPageContext()), page);
		return JsonParseUtils.parseList("code", "result",AccountManagerListModel.class, response, true);
	}


	@Override
	protected int getPageSize() {
		return 30;
	}


	@Override
	public void initValues() {
		super.initValues();
		// Removes the list dividers after the base setup has created the list view.
		getListView().setDividerHeight(0);	
	}


	@Override
	protected void requestData() {
		setPageTitle(R.string.account_manager);
		chooseMode = getIntent().getBooleanExtra("is_choose_account", false);
		// This cast assumes the top view is a DefaultTopView. The add text, its colour and its
		// right padding are set on its "more" slot.
		DefaultTopView titleBar=(DefaultTopView) getTopManager().getTopView();
		TextView tvAdd = titleBar.getMoreTextView();
		tvAdd.setText(R.string.account_add);
		tvAdd.setTextColor(getResources().getColor(R.color.common_green));
		tvAdd.setPadding(0, 0, 10, 0);
		// The click listener goes on the whole "more" layout, whose id hh_ll_top_more is what
		// onClick matches.
		titleBar.getMoreLayout().setOnClickListener(this);
		getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new AccountManagerReloadListener(this), false);
	}


	@Override
	public void processHandlerMsg(Message msg) {
		// The dialog is dismissed first, so any message closes the loading dialog that
		// setDefaultAccount or deleteAccount opened.
		TipManager.getInstance().dismissDialog();
		super.processHandlerMsg(msg);
		switch (msg.what) {
		// Codes 0 and 1 behave the same: each shows the text in msg.obj and calls onRefresh, so
		// the list picks up the new default or the removed account.
		case 0:
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			onRefresh();
			break;
		case 1:
			TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			onRefresh();
			break;
		case 100:
			// An arg1 of -1 shows the generic network error. Any other value shows the server text
			// carried in msg.obj.
			if(msg.arg1!=-1)
			{
				TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			}
			else
			{
				TipManager.getInstance().showToast(getPageContext(), R.string.net_error);
			}
			break;

		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hh_ll_top_more:
			// The request code 10 here must match the check in onActivityResult, or a newly added
			// account will not trigger a refresh.
			startActivityForResult(new Intent(getPageContext(),AccountAddActivity.class), 10);
			break;

		}
	}
	
	/**
	 * 设置默认卡
	 * 
	 * @param position
	 */
	public void setDefaultAccount(int position) {
		// The position indexes getData(). The account id is read on the UI thread before the
		// worker thread starts, so the task uses the row as it was when tapped.
		String account_id=getData().get(position).getUser_account_id();
		TipManager.getInstance().showDialog(getPageContext(), R.string.is_loading, false);
		new Thread(new AccountManagerQueryTask(this, account_id, position)).start();
	}

	/**
	 * 删除账户
	 * 
	 * @param position
	 */
	public void deleteAccount(int position) {
		// deleteAccount calls showDialog with two arguments, while setDefaultAccount adds a third
		// false argument.
		String account_id=getData().get(position).getUser_account_id();
		TipManager.getInstance().showDialog(getPageContext(), R.string.is_loading);
		new Thread(new AccountManagerActionTask(this, account_id, position)).start();
	}


	@Override
	public void adapterViewClick(int position, View view) {
		switch (view.getId()) {
		case R.id.tv_item_account_edit_del:
			// The default account ("1") cannot be deleted. Tapping delete on it shows a toast and
			// skips the confirmation dialog.
			if ("1".equals(getData().get(position).getIs_default())) {
				TipManager.getInstance().showToast(getPageContext(), R.string.can_not_delete_default_account);
			}else{
				confirmDelete(position);
			}
			break;
		case R.id.tv_item_account_edit_default:
			// If the row is already the default, the tap does nothing. Only a non-default row
			// starts the set-default task.
			if ("1".equals(getData().get(position).getIs_default())) {
			}else{
				setDefaultAccount(position);;
			}
			break;

		}
	}
	
	/**
	 * 删除确认
	 * 
	 * @param position
	 */
	public void confirmDelete(final int position) {
		// The delete happens only from the confirm listener, which gets the position. The cancel
		// listener gets only the activity.
		DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.delete_or_not), 
				new AccountManagerDeleteConfirmListener(this,position), new AccountManagerCancelListener(this), true);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both conditions are needed: a cancelled add, or any other request code, leaves the list
		// as it is.
		if(resultCode==Activity.RESULT_OK&&requestCode==10)
		{
			onRefresh();
		}
	}

	

}
