/*
 * Runs a rush-buy page in which a horizontal time selector and a ViewPager of goods pages are kept
 * in step. onPageLoad starts RushBuyDataLoader on a background thread, and processHandlerMsg turns
 * the reply code into a load state. initValues reads rushBuyData without a null check, so that
 * field must be set before it runs. It builds one ShopsRushBuyGoodsFragment per time slot and
 * opens both views at the slot whose state is "1". A tap on a time item moves the pager, and each
 * page selection moves the selector back, so either control drives the other.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonPSTAdapter;
import com.zalvavan.juhaojiancai.adapter.main.ShopsRushBuyTimeAdapter;
import com.zalvavan.juhaojiancai.fragment.shops.ShopsRushBuyGoodsFragment;
import com.zalvavan.juhaojiancai.model.main.MainRushBuyModel;
import com.zalvavan.juhaojiancai.model.main.MainRushBuyTimeListModel;
import com.zalvavan.juhaojiancai.view.AutoLocateHorizontalView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城限时抢购页面
 */

public class ShopsRushBuyActivity extends HHBaseDataActivity implements ShopsRushBuyTimeAdapter.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * 页面数据
     */
    MainRushBuyModel rushBuyData;
    /**
     * 抢购时间选择栏
     */
    private AutoLocateHorizontalView timeSelector;
    /**
     * 商品数据
     */
    ViewPager goodsPager;

    @Override
    public boolean initOnCreate() {
        setPageTitle(2131756158);
        return false;
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.fragment_shops_rush_buy, null);
        timeSelector = (AutoLocateHorizontalView) getViewByID(view, R.id.ahv_srb_time);
        goodsPager = (ViewPager) getViewByID(view, R.id.vp_srb_goods);
        return view;
    }

    @Override
    public void initValues() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeSelector.setHasFixedSize(true);
        //设置布局管理器
        timeSelector.setLayoutManager(manager);
        timeSelector.setOnSelectedPositionChangedListener(new RushBuyPositionListener(this));
        // The adapter and the fragment list are built from the same time list, so selector item i
        // and pager page i refer to the same slot.
        ShopsRushBuyTimeAdapter adapter = new ShopsRushBuyTimeAdapter(getPageContext(), rushBuyData.getRush_buy_time_list());
        adapter.setOnItemClickListener(this);
        //fragment列表
        List<Fragment> list = new ArrayList<Fragment>();
        //当前时间在什么位置
        int currentPos = 0;
        //先循环一遍，取得当前时间
        for (int i = 0; i < rushBuyData.getRush_buy_time_list().size(); i++) {
            MainRushBuyTimeListModel model = rushBuyData.getRush_buy_time_list().get(i);
            // The last slot with state "1" wins, and if none matches the page opens at 0. For
            // example, states "2", "1", "0" give currentPos 1.
            if ("1".equals(model.getState())) {
                currentPos = i;
            }
            Fragment fragment = new ShopsRushBuyGoodsFragment();
            Bundle bundle = new Bundle();
            // Each fragment learns its slot only through these arguments, so these two keys are
            // the whole contract with ShopsRushBuyGoodsFragment.
            bundle.putString("rush_buy_time_id", model.getRush_buy_time_id());
            bundle.putString("state", model.getState());
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        //设置当前索引
        timeSelector.setInitPos(currentPos);
        //设置索引个数
        timeSelector.setItemCount(5);
        //设置适配器
        timeSelector.setAdapter(adapter);
        //viewpager
        CommonPSTAdapter pagerAdapter = new CommonPSTAdapter(getSupportFragmentManager(), getPageContext(), list);
        goodsPager.setAdapter(pagerAdapter);
        //设置预加载
        goodsPager.setOffscreenPageLimit(rushBuyData.getRush_buy_time_list().size());
        timeSelector.moveToPosition(currentPos);
        goodsPager.setCurrentItem(currentPos);
    }

    @Override
    public void initListeners() {
        goodsPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageLoad() {
        loadData();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        // Only what 0 is handled. arg1 -1 means failure, 100 means success, and any other value
        // shows the no-data state. Other what values still close the tip dialog.
        switch (msg.what) {
            case 0:
                switch (msg.arg1) {
                    case -1:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;

        }
    }

    /**
     * 获取商品数据
     */
    private void loadData() {
        new Thread(new RushBuyDataLoader(this)).start();
    }

    @Override
    public void onTimeItemClick(View view, int pos) {
        // Moving the pager triggers onPageSelected, which moves the selector, so the highlighted
        // time follows the tap through that path.
        goodsPager.setCurrentItem(pos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        timeSelector.moveToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
