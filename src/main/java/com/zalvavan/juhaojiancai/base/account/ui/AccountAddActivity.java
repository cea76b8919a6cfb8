/*
 * Shows three AccountAddFragment pages in a ViewPager, each with a "position" argument of 1 to 3.
 * A RadioGroup of three buttons stays in step with the pager: a tap on a button selects its page
 * in onClick, and a swipe checks the matching button in onPageSelected. Page 0 is bank, page 1 is
 * Alipay and page 2 is WeChat Pay. initView must run before initListeners and initValues, since
 * both use the views it looks up.
 */
package com.zalvavan.juhaojiancai.base.account.ui;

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
import com.zalvavan.juhaojiancai.base.account.fragment.AccountAddFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加账户
 * 
 */
public class AccountAddActivity extends HHBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private RadioGroup radioGroup;
	private RadioButton firstRadioButton;
	private RadioButton secondRadioButton;
	private RadioButton thirdRadioButton;
	private List<Fragment> fragments;


	@Override
	public View initView() {
		View view = View.inflate(getPageContext(),
				R.layout.activity_bank_add, null);
		viewPager = (ViewPager) getViewByID(view, R.id.vp_bank_add);
		radioGroup = (RadioGroup) getViewByID(view, R.id.rg_bank_add);
		// The buttons are assigned out of layout order (alipay, wxpay, bank). The page each one
		// opens is set in onClick, not by this order.
		firstRadioButton = (RadioButton) getViewByID(view,
				R.id.rb_bank_add_alipay);
		thirdRadioButton = (RadioButton) getViewByID(view,
				R.id.rb_bank_add_wxpay);
		secondRadioButton = (RadioButton) getViewByID(view,
				R.id.rb_bank_add_bank);
		return view;
	}

	@Override
	public void initListeners() {
		firstRadioButton.setOnClickListener(this);
		thirdRadioButton.setOnClickListener(this);
		secondRadioButton.setOnClickListener(this);
		viewPager.addOnPageChangeListener(this);
	}

	@Override
	public void initValues() {
		setPageTitle(R.string.account_bank_account_add);
		fragments = new ArrayList<Fragment>();
		// Each fragment gets position = page index + 1. For example, page 0 (bank) receives 1 and
		// page 2 (wxpay) receives 3.
		for (int i = 0; i < 3; i++) {
			AccountAddFragment fragment = new AccountAddFragment();
			Bundle args = new Bundle();
			args.putInt("position", i + 1);
			fragment.setArguments(args);
			fragments.add(fragment);;
		}
		// The titles are just "1", "2" and "3". They only give the adapter a title array of the
		// same length as fragments.
		String[] titles=new String[3];
		for(int i=0;i<titles.length;i++){
			titles[i]=i+1+"";
		}
		CommonPSTAdapter adapter=new CommonPSTAdapter(getSupportFragmentManager(), getPageContext(), fragments, titles);
		viewPager.setAdapter(adapter);;
	}

	@Override
	public void onClick(View v) {
		// This mapping must stay the inverse of onPageSelected: alipay→1, bank→0, wxpay→2.
		// Otherwise a tap and a swipe would disagree about which button is checked.
		switch (v.getId()) {
		case R.id.rb_bank_add_alipay:
			viewPager.setCurrentItem(1);
			break;
		case R.id.rb_bank_add_bank:
			viewPager.setCurrentItem(0);
			break;
		case R.id.rb_bank_add_wxpay:
			viewPager.setCurrentItem(2);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// A page index outside 0 to 2 falls through with no button checked. Only three pages
		// exist, so that case is not reached.
		switch (arg0) {
		case 0:
			radioGroup.check(R.id.rb_bank_add_bank);
			break;
		case 1:
			radioGroup.check(R.id.rb_bank_add_alipay);
			break;
		case 2:
			radioGroup.check(R.id.rb_bank_add_wxpay);
			break;
		}
	}

	@Override
	public void processHandlerMsg(Message msg) {
		
	}

}
