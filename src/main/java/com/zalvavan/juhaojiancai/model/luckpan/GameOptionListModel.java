/*
 * Holds one option as an id, an image value and a name, all Strings with plain accessors and null
 * until set.
 */
package com.zalvavan.juhaojiancai.model.luckpan;

public class GameOptionListModel {
	private String option_id;
	/**
	 * Stored as given; nothing here checks its form.
	 */
	private String option_img;
	private String option_name;

	public String getOption_id() {
		return option_id;
	}

	public String getOption_img() {
		return option_img;
	}

	public String getOption_name() {
		return option_name;
	}

	public void setOption_id(String option_id) {
		this.option_id = option_id;
	}

	public void setOption_img(String option_img) {
		this.option_img = option_img;
	}

	public void setOption_name(String option_name) {
		this.option_name = option_name;
	}
	
	
}
