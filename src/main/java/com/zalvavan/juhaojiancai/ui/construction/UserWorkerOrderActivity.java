/*
 * Shows three order lists as pages of a ViewPager, each one a UserWorkerOrderFragment. Each
 * fragment gets its page number as "mark", the user id and the "type" extra. Tapping a radio
 * button moves the pager, and swiping checks the matching button, so both stay in step. A type of
 * "2" picks the worker-order title; any other value picks the user-order title.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.CommonPSTAdapter;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.fragment.user.UserWorkerOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户达人师傅订单页面
 */

public class UserWorkerOrderActivity extends HHBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    private List<Fragment> fragments;
    private ViewPager pager;
    private RadioGroup tabGroup;
    private RadioButton firstTabButton;
    private RadioButton secondTabButton;
    private RadioButton thirdTabButton;

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_common_tabs, null);
        pager = (ViewPager) getViewByID(view,R.id.vp_common_tab);
        tabGroup = (RadioGroup) getViewByID(view,R.id.rg_common_tab);
        firstTabButton = (RadioButton) getViewByID(view,R.id.rb_common_tab_1);
        secondTabButton = (RadioButton) getViewByID(view,R.id.rb_common_tab_2);
        thirdTabButton = (RadioButton) getViewByID(view,R.id.rb_common_tab_3);
        return view;
    }

    @Override
    public void initValues() {
        String type = getIntent().getStringExtra("type");
        // The "type" extra must be present, because equals is called on it directly.
        if (type.equals("2")) {
            setPageTitle(R.string.worker_order);
        } else {
            setPageTitle(R.string.user_order);
        }
        final String userId = UserSession.getUserId(getPageContext());
        //add fragment
        fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Fragment fragment = new UserWorkerOrderFragment();
            Bundle bundle = new Bundle();
            // Pages get marks "1", "2" and "3", in the same order as the tab buttons.
            bundle.putString("mark", "" + (i + 1));
            bundle.putString("user_id", userId);
            bundle.putString("type", getIntent().getStringExtra("type"));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The fragment list and the three titles line up by index.
        CommonPSTAdapter adapter = new CommonPSTAdapter(getSupportFragmentManager(), getPageContext()
                , fragments, new String[]{"1", "2", "3"});
        pager.setAdapter(adapter);
        // With a limit of 3, all three pages stay loaded, so switching tabs doesn't rebuild a
        // list.
        pager.setOffscreenPageLimit(3);
    }

    @Override
    public void initListeners() {
        firstTabButton.setOnClickListener(this);
        secondTabButton.setOnClickListener(this);
        thirdTabButton.setOnClickListener(this);
        pager.addOnPageChangeListener(this);
    }


    @Override
    public void processHandlerMsg(Message msg) {

    }

    /**
     * Maps each tab button to its page index, 0 to 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_common_tab_1:
                pager.setCurrentItem(0);
                break;
            case R.id.rb_common_tab_2:
                pager.setCurrentItem(1);
                break;
            case R.id.rb_common_tab_3:
                pager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Checks the button for the page that was swiped to; checking it in code does not run onClick,
     * so the two listeners don't call each other.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                tabGroup.check(R.id.rb_common_tab_1);
                break;
            case 1:
                tabGroup.check(R.id.rb_common_tab_2);
                break;
            case 2:
                tabGroup.check(R.id.rb_common_tab_3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
