/*
 * Screen that hosts a single merchant list fragment in search mode. initValues creates the
 * fragment with type "2" and the keyWords extra copied from the launching intent, then adds it to
 * fl_search_list. The activity itself registers no listeners and ignores handler messages.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsMerchantListFragment;

/**
 * 搜索商家列表
 */

public class ShopsMerchantSearchListActivity extends HHBaseActivity {


    @Override
    public void initListeners() {

    }

    @Override
    public void initValues() {
        setPageTitle(2131755534);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ShopsMerchantListFragment searchListFragment = new ShopsMerchantListFragment();
        Bundle args = new Bundle();
        args.putString("type", "2");
        // If the intent has no keyWords extra, getStringExtra returns null and that null is stored
        // as the argument.
        args.putString("keyWords", getIntent().getStringExtra("keyWords"));
        searchListFragment.setArguments(args);
        transaction.add(R.id.fl_search_list, searchListFragment);
        transaction.commit();
    }

    @Override
    public View initView() {
        // The layout inflated here must contain fl_search_list, because initValues adds the
        // fragment into that id.
        return View.inflate(getPageContext(), 2131493223, null);
    }

    @Override
    public void processHandlerMsg(Message msg) {

    }
}
