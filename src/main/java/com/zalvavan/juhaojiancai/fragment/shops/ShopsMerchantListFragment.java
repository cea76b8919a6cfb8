/*
 * Shows a paged list of merchants, 30 per page, filtered by the type and keyWords arguments and
 * the user's district. A button in each row opens that merchant's detail screen. Unless type is
 * "1" or keywords were given, a search bar above the list opens the search screen. A sticky
 * EventBus event can force a refresh, and the fragment listens from onCreate to onDestroy.
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.frag.HHBaseRefreshListViewFragement;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.merchant.ShopsMerchantListAdapter;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.model.event.EventMessage;
import com.zalvavan.juhaojiancai.model.merchant.ShopsMerchantListModel;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantInfoActivity;
import com.zalvavan.juhaojiancai.ui.shops.ShopsSearchGoodsActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多商家列表页面
 */
public class ShopsMerchantListFragment extends HHBaseRefreshListViewFragement<ShopsMerchantListModel> implements
        AdapterViewClickListener, View.OnClickListener {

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
        // Only the tv_into view in a row opens the merchant screen; other clicks the adapter
        // reports are ignored.
        if (R.id.tv_into == view.getId()) {
            Intent intent = new Intent(getPageContext(), ShopsMerchantInfoActivity.class);
            // The position indexes the loaded list returned by getData(), so it must come from the same
            // adapter that was built over that list.
            intent.putExtra("merchant_id", getData().get(position).getMerchant_id());
            startActivity(intent);
        }
    }

    /**
     * Declared sticky so an event posted before this fragment registered is still delivered, on
     * the main thread, as soon as it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void againOrder(EventMessage.RefreshMerchantList refreshMerchant) {
        if (refreshMerchant.isRefresh()) {
            onRefresh();
        }
        // Removing the sticky event after handling it stops EventBus from delivering it again when
        // another instance registers, for example the next time this list is opened.
        EventBus eventBus = EventBus.getDefault();
        // 执行完帖子，需要将最后事件清除掉
        EventMessage.RefreshMerchantList stickyEvent = eventBus.getStickyEvent(EventMessage.RefreshMerchantList.class);
        if (stickyEvent != null) {
            eventBus.removeStickyEvent(stickyEvent);
        }
    }

    @Override
    protected void onItemSelected(int position) {

    }

    @Override
    protected List<ShopsMerchantListModel> loadPage(int page) {
        // getArguments() must be non-null here. A missing or empty keyWords is sent as an empty
        // string, while type is passed through as is, even when it is null.
        String type = getArguments().getString("type");
        String keyWords = getArguments().getString("keyWords");
        keyWords = TextUtils.isEmpty(keyWords) ? "" : keyWords;
        return JsonParseUtils.parseList(ShopsMerchantListModel.class, OrderApi.getMerchantList
                (keyWords, UserSession.getDistrictId(getPageContext()), type, page));
    }

    @Override
    protected void requestData() {
        // Both branches clear the top container first, so calling this again never stacks a second
        // header.
        if ("1".equals(getArguments().getString("type"))) {
            getTopContainer().removeAllViews();
        } else {
            getTopContainer().removeAllViews();
            if (TextUtils.isEmpty(getArguments().getString("keyWords"))) {
                // The header gets a fixed height of 48dp, converted to pixels, and its search row
                // is wired to this fragment's onClick.
                View view = View.inflate(getPageContext(), R.layout.shops_merchant_fragment_header, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getPageContext(), 48.0f)));
                LinearLayout ll_search = (LinearLayout) getViewByID(view, R.id.ll_search);
                ll_search.setOnClickListener(this);
                getTopContainer().addView(view);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the search row is handled; any other view id falls through the switch with no
        // effect.
        switch (v.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent(getPageContext(), ShopsSearchGoodsActivity.class);
                intent.putExtra("type", "10");
                intent.putExtra("hint", getString(R.string.what_are_you_find));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // onCreate from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment that is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
