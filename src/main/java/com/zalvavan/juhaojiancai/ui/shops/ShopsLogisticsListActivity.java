/*
 * Shows a shipment's company and tracking number taken from the intent, with a button that copies
 * the number to the clipboard. onPageLoad starts a ShopsLogisticsListLoader on a new thread for
 * that number. processHandlerMsg turns arg1 of a what-0 message into the page state: 100 success,
 * -1 failed, anything else no data. initValues shows the step list only when logisticsList holds
 * entries and hides it otherwise; the shown code never assigns logisticsList.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsLogisticsListAdapter;
import com.zalvavan.juhaojiancai.model.shops.ShopsLogisticsListModel;

import java.util.List;

/**
 * 
 * 物流列表界面
 */
@SuppressLint("SetTextI18n")
public class ShopsLogisticsListActivity extends HHBaseDataActivity implements OnClickListener {
	List<ShopsLogisticsListModel> logisticsList;
	private TextView companyText, numberText, copyButton;
	private HHAtMostListView logisticsListView;

	@Override
	public View initView() {
		View headerView = View.inflate(getPageContext(), R.layout.shops_logistics_list, null);
		companyText = getViewByID(headerView, R.id.tv_shops_logistics_list_company);
		numberText = getViewByID(headerView, R.id.tv_shops_logistics_list_number);
		copyButton = getViewByID(headerView, R.id.tv_shops_logistics_list_copy);
		logisticsListView = getViewByID(headerView, R.id.lv_shops_logistics_list);
		return headerView;
	}

	@Override
	@SuppressLint("SetTextI18n")
	public boolean initOnCreate() {
		setPageTitle(R.string.logistics_list);
		return false;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void initListeners() {
		copyButton.setOnClickListener(this);
	}

	@Override
	public void initValues() {
		// logistics_company fills the placeholder of the format string, while the number is shown
		// as given.
		companyText.setText(String.format(getString(R.string.logistics_company_),
				getIntent().getStringExtra("logistics_company")));
		numberText.setText(getIntent().getStringExtra("logistics_number"));
		// The step list is hidden when logisticsList is null or empty.
		if (logisticsList != null && logisticsList.size() > 0) {
			logisticsListView.setVisibility(View.VISIBLE);
			logisticsListView.setAdapter(new ShopsLogisticsListAdapter(getPageContext(), logisticsList));
		} else {
			logisticsListView.setVisibility(View.GONE);
		}
	}

	/**
	 * 一键复制
	 */
	@SuppressLint("NewApi")
	public void copyLogisticsNumber() {
		ClipboardManager myClipboard;
		// The toast shows only when the clipboard service was found; otherwise nothing is copied
		// and nothing is shown.
		myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData myClip;
		String text = getIntent().getStringExtra("logistics_number");
		myClip = ClipData.newPlainText("text", text);
		if (myClipboard != null) {
			myClipboard.setPrimaryClip(myClip);
			TipManager.getInstance().showToast(getPageContext(), R.string.already_copy);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shops_logistics_list_copy:
			copyLogisticsNumber();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageLoad() {
		requestLogistics();
	}

	/**
	 * 请求物流信息
	 */
	private void requestLogistics() {
		String logisticsNumber = getIntent().getStringExtra("logistics_number");
		new Thread(new ShopsLogisticsListLoader(this, logisticsNumber)).start();
	}

	@Override
	public void processHandlerMsg(Message msg) {
		// The dialog is dismissed for any message, including ones with another what.
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		case 0:
			switch (msg.arg1) {
			case 100:
				changeLoadState(HHLoadState.SUCCESS);
				break;
			case -1:
				changeLoadState(HHLoadState.FAILED);
				break;
			default:
				changeLoadState(HHLoadState.NODATA);
				break;
			}
			break;
		default:
			break;
		}
	}

}
