/*
 * Lists merchants near a given position, 30 per page, by calling the nearby endpoint with kind
 * "1", type "0", the user's district and the latitude and longitude arguments. Tapping a row does
 * nothing; only a row's tv_into button opens the merchant's detail screen, passing the merchant_id
 * of the item at that position.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.frag.HHBaseRefreshListViewFragement;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.merchant.ShopsMerchantListAdapter;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.merchant.ShopsMerchantListModel;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;

import java.util.List;

/**
 * 附近推荐的商家
 */
public class ShopsNearByMerchantFragment extends HHBaseRefreshListViewFragement<ShopsMerchantListModel> implements
        AdapterViewClickListener {

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected BaseAdapter createAdapter(List<ShopsMerchantListModel> list) {
        return new ShopsMerchantListAdapter(getPageContext(), list, this);
    }

    @Override
    public void adapterViewClick(int position, View view) {
        if (R.id.tv_into == view.getId()) {
            Intent intent = new Intent(getPageContext(), ShopsMerchantInfoActivity.class);
            intent.putExtra("merchant_id", getData().get(position).getMerchant_id());
            startActivity(intent);
        }
    }

    @Override
    protected void onItemSelected(int position) {

    }

    @Override
    protected List<ShopsMerchantListModel> loadPage(int page) {
        // Missing coordinates read as 0.0 from the Bundle and are sent as the text "0.0"; both
        // values go out as decimal strings.
        String lat = String.valueOf(getArguments().getDouble("latitude"));
        String lon =  String.valueOf(getArguments().getDouble("longitude"));
        return JsonParseUtils.parseList(ShopsMerchantListModel.class, OrderApi.getNearbyList("1",
                "0", UserSession.getDistrictId(getPageContext()), lat, lon, page));
    }

    @Override
    protected void requestData() {
        // Only clears the top container, so this list has no header.
        getTopContainer().removeAllViews();
    }
}
