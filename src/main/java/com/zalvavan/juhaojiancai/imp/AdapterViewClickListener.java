package com.zalvavan.juhaojiancai.imp;

import android.view.View;

/**
 * 适配器控件点击监听
 * 
 */
public interface AdapterViewClickListener {
	/**
	 * adapter点击回调方法
	 * 
	 * @param position
	 * @param view
	 */
	public void adapterViewClick(int position, View view);
}
