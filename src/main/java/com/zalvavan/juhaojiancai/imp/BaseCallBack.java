package com.zalvavan.juhaojiancai.imp;

/**
 * 回调方法
 * 
 */
public interface BaseCallBack {
	/**
	 * 回调方法
	 * 
	 * @param obj
	 *            返回对象
	 */
	public void callBack(Object obj);
}
