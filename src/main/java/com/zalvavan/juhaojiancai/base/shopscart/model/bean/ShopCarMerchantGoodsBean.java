/*
 * Carries one shopping cart line item as plain strings: its cart and goods ids, name, photo, stock
 * and buy counts, sale and market prices, two specification name and value pairs, add time, and an
 * isCheckIgnore flag. Every field, numbers included, is a String, and no getter or setter checks
 * or converts a value. ShopCartMerchantBean groups these items per merchant in goods_list, and
 * ShopsCartBean also holds them in invalid_goods_list.
 */
package com.zalvavan.juhaojiancai.base.shopscart.model.bean;

import com.albetia.hhbaseutils.imp.Ignore;

public class ShopCarMerchantGoodsBean {
	private String shop_cart_id;
	private String goods_id;
	private String goods_name;
	private String goods_photo;
	/**
	 * Counts are kept as text, so callers must parse stock_num and buy_num before comparing them
	 * or doing arithmetic.
	 */
	private String stock_num;
	private String buy_num;
	/**
	 * Both prices are text too, so any sum or difference needs parsing first.
	 */
	private String goods_price;
	private String market_price;
	/**
	 * Two specification levels are held, each as a name field paired with a matching value-name
	 * field.
	 */
	private String first_specification_name;
	private String second_specification_name;
	private String first_specification_value_name;
	private String second_specification_value_name;
	private String add_time;

	@Ignore
	private String isCheckIgnore = "0";


	public String getAdd_time() {
		return add_time;
	}

	public String getBuy_num() {
		return buy_num;
	}

	public String getFirst_specification_name() {
		return first_specification_name;
	}

	public String getFirst_specification_value_name() {
		return first_specification_value_name;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_photo() {
		return goods_photo;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getIsCheckIgnore() {
		return isCheckIgnore;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getSecond_specification_name() {
		return second_specification_name;
	}

	public String getSecond_specification_value_name() {
		return second_specification_value_name;
	}

	public String getShop_cart_id() {
		return shop_cart_id;
	}

	public String getStock_num() {
		return stock_num;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
	}

	public void setFirst_specification_name(String first_specification_name) {
		this.first_specification_name = first_specification_name;
	}

	public void setFirst_specification_value_name(String first_specification_value_name) {
		this.first_specification_value_name = first_specification_value_name;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_photo(String goods_photo) {
		this.goods_photo = goods_photo;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	/**
	 * Any string is accepted here; nothing limits the flag to "0" or to any other value.
	 */
	public void setIsCheckIgnore(String isCheckIgnore) {
		this.isCheckIgnore = isCheckIgnore;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setSecond_specification_name(String second_specification_name) {
		this.second_specification_name = second_specification_name;
	}

	public void setSecond_specification_value_name(String second_specification_value_name) {
		this.second_specification_value_name = second_specification_value_name;
	}

	public void setShop_cart_id(String shop_cart_id) {
		this.shop_cart_id = shop_cart_id;
	}

	public void setStock_num(String stock_num) {
		this.stock_num = stock_num;
	}
}
