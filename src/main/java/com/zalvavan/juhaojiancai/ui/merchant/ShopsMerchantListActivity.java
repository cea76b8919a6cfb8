/*
 * Shows the merchant selection list by placing a ShopsMerchantListFragment into the container
 * view. It passes type "1" as the fragment's argument. The list itself lives in that fragment, so
 * this activity sets no listeners and handles no messages.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsMerchantListFragment;

/**
 * @Description 商户列表Activity
 */
public class ShopsMerchantListActivity extends HHBaseActivity {

    @Override
    public void initValues() {
        setPageTitle(R.string.shop_select);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // The fragment reads "type" from its arguments, so the arguments must be set before the
        // transaction is committed.
        Fragment fragment = new ShopsMerchantListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        fragment.setArguments(bundle);
        transaction.add(R.id.fl_ssma_container, fragment);
        transaction.commit();
    }

    @Override
    public View initView() {
        return View.inflate(getPageContext(), R.layout.activity_shops_merchant_list, null);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void processHandlerMsg(Message msg) {

    }
}
