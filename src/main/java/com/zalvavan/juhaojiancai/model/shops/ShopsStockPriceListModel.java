/*
 * Holds one price and stock row keyed by a first and a second specification value id, with goods
 * price, points and stock as text. The class has no lookup logic of its own. Matching a selection
 * to a row, such as first "12" with second "7", means comparing both id strings. goods_stock and
 * goods_price must be parsed before any arithmetic.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;

public class ShopsStockPriceListModel implements Serializable{
	private String first_specification_value_id;
	private String goods_point;
	private String goods_price;
	private String goods_stock;
	private String second_specification_value_id;
	public String getFirst_specification_value_id() {
		return first_specification_value_id;
	}
	public String getGoods_point() {
		return goods_point;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public String getGoods_stock() {
		return goods_stock;
	}
	public String getSecond_specification_value_id() {
		return second_specification_value_id;
	}
	public void setFirst_specification_value_id(String first_specification_value_id) {
		this.first_specification_value_id = first_specification_value_id;
	}
	public void setGoods_point(String goods_point) {
		this.goods_point = goods_point;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public void setGoods_stock(String goods_stock) {
		this.goods_stock = goods_stock;
	}
	public void setSecond_specification_value_id(String second_specification_value_id) {
		this.second_specification_value_id = second_specification_value_id;
	}
	
}
