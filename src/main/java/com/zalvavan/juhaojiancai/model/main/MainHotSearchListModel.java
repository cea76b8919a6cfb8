/*
 * Holds one hot-search entry as three String fields with plain accessors.
 */
package com.zalvavan.juhaojiancai.model.main;

public class MainHotSearchListModel {
	private String hot_search_content;
	private String hot_search_id;
	/**
	 * An order value kept as text; nothing here sorts by it, and comparing it as a String would
	 * put "10" before "9".
	 */
	private String order_num;

	public String getHot_search_content() {
		return hot_search_content;
	}

	public String getHot_search_id() {
		return hot_search_id;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setHot_search_content(String hot_search_content) {
		this.hot_search_content = hot_search_content;
	}

	public void setHot_search_id(String hot_search_id) {
		this.hot_search_id = hot_search_id;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	
	
}
