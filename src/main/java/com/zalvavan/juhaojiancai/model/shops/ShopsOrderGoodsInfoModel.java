/*
 * Describes one goods line as nineteen text fields with matching getters and setters. No method
 * validates, converts or links values, so every field is exactly what was last set, or null. The
 * same type is the element of ShopsOrderConfirmModel's goods_info, ShopsOrderMerchantModel's
 * goods_list and UserOrderDetailModel's order_goods_list, so a field change here affects all
 * three. Being Serializable, an instance can be passed whole by Java serialization.
 */
package com.zalvavan.juhaojiancai.model.shops;

import java.io.Serializable;

public class ShopsOrderGoodsInfoModel implements Serializable{
	private String add_time;
	/**
	 * buy_num and stock_num are both text, so comparing a quantity with stock needs numeric
	 * parsing by the caller. For example, "3" against "10" compared as strings puts "10" first,
	 * which is the wrong order for numbers.
	 */
	private String buy_num;
	/**
	 * The first and second specification groups each hold a name, a value id and a value name.
	 * Their value-id fields use the same names as the pair in ShopsStockPriceListModel.
	 */
	private String first_specification_name;
	private String first_specification_value_id;
	private String first_specification_value_name;
	private String goods_id;
	private String goods_name;
	private String goods_photo;
	/**
	 * goods_price and market_price are separate text values that nothing here relates. Any
	 * difference between them must be computed by the caller after parsing both.
	 */
	private String goods_price;
	/**
	 * id is distinct from goods_id, merchant_id and shop_cart_id. All four are independent
	 * strings, and none is derived from another.
	 */
	private String id;
	private String is_special;
	private String market_price;
	private String merchant_id;
	private String merchant_name;
	private String second_specification_name;
	private String second_specification_value_id;
	private String second_specification_value_name;
	private String shop_cart_id;
	private String stock_num;
	public String getAdd_time() {
		return add_time;
	}
	public String getBuy_num() {
		return buy_num;
	}
	public String getFirst_specification_name() {
		return first_specification_name;
	}
	public String getFirst_specification_value_id() {
		return first_specification_value_id;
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
	public String getId() {
		return id;
	}
	public String getIs_special() {
		return is_special;
	}
	public String getMarket_price() {
		return market_price;
	}
	public String getMerchant_id() {
		return merchant_id;
	}
	public String getMerchant_name() {
		return merchant_name;
	}
	public String getSecond_specification_name() {
		return second_specification_name;
	}
	public String getSecond_specification_value_id() {
		return second_specification_value_id;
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
	public void setFirst_specification_value_id(String first_specification_value_id) {
		this.first_specification_value_id = first_specification_value_id;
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
	public void setId(String id) {
		this.id = id;
	}
	public void setIs_special(String is_special) {
		this.is_special = is_special;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}
	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}
	public void setSecond_specification_name(String second_specification_name) {
		this.second_specification_name = second_specification_name;
	}
	public void setSecond_specification_value_id(String second_specification_value_id) {
		this.second_specification_value_id = second_specification_value_id;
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
