/*
 * Holds one module entry: an id, an image, a name and an order value, all Strings with plain
 * accessors and null until set.
 */
package com.zalvavan.juhaojiancai.model.main;

public class MainModuleModel {
	private String module_id;
	private String module_img;
	private String module_name;
	/**
	 * Text, not a number, so any sort by it must parse it first; for example, "2" sorts after "10"
	 * when compared as Strings.
	 */
	private String order_num;

	public String getModule_id() {
		return module_id;
	}

	public String getModule_img() {
		return module_img;
	}

	public String getModule_name() {
		return module_name;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public void setModule_img(String module_img) {
		this.module_img = module_img;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	
	
}
