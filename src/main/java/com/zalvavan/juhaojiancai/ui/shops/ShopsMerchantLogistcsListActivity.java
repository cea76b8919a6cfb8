/*
 * Lists a merchant's logistics companies page by page so one can be picked. loadPage fetches and
 * parses one page for merchant_id from the intent, with 30 as the page size, and createAdapter
 * renders the rows. Picking a row returns its model under "model" with RESULT_OK and closes the
 * page.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsMerchantLogistcsListAdapter;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.model.shops.ShopsMerchantLogistcsListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 商户物流列表界面
 */
public class ShopsMerchantLogistcsListActivity extends HHBaseRefreshListViewActivity<ShopsMerchantLogistcsListModel> {

	@Override
	protected BaseAdapter createAdapter(List<ShopsMerchantLogistcsListModel> list) {
		return new ShopsMerchantLogistcsListAdapter(getPageContext(), list);
	}

	@Override
	protected List<ShopsMerchantLogistcsListModel> loadPage(int pageIndex) {
		// The logistics list is fetched for the merchant in the intent, one page at a time.
		return JsonParseUtils.parseList(ShopsMerchantLogistcsListModel.class,
				OrderApi.getMerchantLogisticsList(getIntent().getStringExtra("merchant_id"), pageIndex));
	}

	@Override
	protected void onItemSelected(int position) {
		Intent intent = new Intent();
		// The cast needs the model class to be Serializable; otherwise it throws
		// ClassCastException.
		intent.putExtra("model", (Serializable) getData().get(position));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void requestData() {
		setPageTitle(R.string.logistics_company);
	}

	@Override
	protected int getPageSize() {
		return 30;
	}

}
