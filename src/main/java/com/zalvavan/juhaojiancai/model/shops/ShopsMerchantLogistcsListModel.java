/*
 * Holds one logistics option as four text fields with plain getters and setters. No field is
 * checked or converted, and each stays null until its setter runs. The fee is text, so adding fees
 * across options needs the caller to parse them first.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;

public class ShopsMerchantLogistcsListModel implements Serializable {
	private String logistics_fees;
	private String logistics_id;
	private String logistics_name;
	private String logistics_type;
	public String getLogistics_fees() {
		return logistics_fees;
	}
	public String getLogistics_id() {
		return logistics_id;
	}
	public String getLogistics_name() {
		return logistics_name;
	}
	public String getLogistics_type() {
		return logistics_type;
	}
	public void setLogistics_fees(String logistics_fees) {
		this.logistics_fees = logistics_fees;
	}
	public void setLogistics_id(String logistics_id) {
		this.logistics_id = logistics_id;
	}
	public void setLogistics_name(String logistics_name) {
		this.logistics_name = logistics_name;
	}
	public void setLogistics_type(String logistics_type) {
		this.logistics_type = logistics_type;
	}
	
}
