package com.zalvavan.juhaojiancai.imp;

/**
 * 某个Item聚焦
 * 
 */
public interface ItemView {
	/**
	 * 设置焦点
	 * 
	 * @param isHasFocus
	 */
	public void setFocus(boolean isHasFocus);
}
