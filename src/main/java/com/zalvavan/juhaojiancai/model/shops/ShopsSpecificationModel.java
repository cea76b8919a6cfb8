/*
 * Describes one specification of a goods item: its id, its name and the list of selectable values,
 * each a ShopsSpecificationValueListModel. It stores and returns these as given. It can be
 * serialized together with its value list, since both ArrayList and that element type are
 * Serializable.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopsSpecificationModel implements Serializable{
	private String specification_id;
	private String specification_name;
	private ArrayList<ShopsSpecificationValueListModel> specification_value_list;
	public String getSpecification_id() {
		return specification_id;
	}
	public String getSpecification_name() {
		return specification_name;
	}
	public ArrayList<ShopsSpecificationValueListModel> getSpecification_value_list() {
		return specification_value_list;
	}
	public void setSpecification_id(String specification_id) {
		this.specification_id = specification_id;
	}
	public void setSpecification_name(String specification_name) {
		this.specification_name = specification_name;
	}
	public void setSpecification_value_list(ArrayList<ShopsSpecificationValueListModel> specification_value_list) {
		this.specification_value_list = specification_value_list;
	}
	
	
}
