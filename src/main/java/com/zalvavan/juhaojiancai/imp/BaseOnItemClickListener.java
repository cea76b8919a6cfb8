package com.zalvavan.juhaojiancai.imp;

/**
 * Item点击事件的回调接口
 * 
 */
public interface BaseOnItemClickListener {
	/**
	 * Item被点击时触发的方法
	 * 
	 * @param position
	 *            位置
	 */
	public void onItemClicked(int position);

}
