/*
 * Holds the full detail of one user order: ids and state, payment and fee amounts as text,
 * logistics tracking, buyer profile fields, the delivery address object and the list of ordered
 * goods. All values are stored as given and returned unchanged. No amount is computed from
 * another, so pay_amount is not checked here against order_total_fees minus the coupon, red or
 * score amounts. The address field is reached through two getter names and two setter names. The
 * class does not implement Serializable.
 */
package com.zalvavan.juhaojiancai.model.shops;

import com.albetia.hhbaseutils.imp.InstanceModel;

import java.util.ArrayList;

public class UserOrderDetailModel {
	private String add_time;
	private String coupon_amount;
	/**
	 * This field carries the InstanceModel marker from hhbaseutils. It is null until one of its
	 * two setters runs.
	 */
	@InstanceModel
	private ShopsDefaultAddressInfoModel user_address_info;
	private String goods_count;
	private String goods_total_fees;
	private String head_img;
	private String logistics_company;
	private String logistics_number;
	private String memo;
	private String nick_name;
	/**
	 * getOrder_goods_list returns the stored list itself, so changes made through it affect this
	 * model. The field is null until setOrder_goods_list runs.
	 */
	private ArrayList<ShopsOrderGoodsInfoModel> order_goods_list;
	private String order_id;
	private String order_no;
	/**
	 * order_state and order_state_name are set separately, so nothing keeps the code and its
	 * display name in step. Updating one leaves the other as it was.
	 */
	private String order_state;
	private String order_state_name;
	private String order_total_fees;
	private String pay_amount;
	private String pay_time;
	private String payment_name;
	private String red_amount;
	private String score_amount;
	
	private String user_id;
	public String getAdd_time() {
		return add_time;
	}
	public String getCoupon_amount() {
		return coupon_amount;
	}
	/**
	 * Reads the same field as getUser_address_info, so the two getters always return the same
	 * object.
	 */
	public ShopsDefaultAddressInfoModel getDefault_address_info() {
		return user_address_info;
	}
	public String getGoods_count() {
		return goods_count;
	}
	public String getGoods_total_fees() {
		return goods_total_fees;
	}
	public String getHead_img() {
		return head_img;
	}
	public String getLogistics_company() {
		return logistics_company;
	}
	public String getLogistics_number() {
		return logistics_number;
	}
	public String getMemo() {
		return memo;
	}
	public String getNick_name() {
		return nick_name;
	}
	public ArrayList<ShopsOrderGoodsInfoModel> getOrder_goods_list() {
		return order_goods_list;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_no() {
		return order_no;
	}
	public String getOrder_state() {
		return order_state;
	}
	public String getOrder_state_name() {
		return order_state_name;
	}
	public String getOrder_total_fees() {
		return order_total_fees;
	}
	public String getPay_amount() {
		return pay_amount;
	}
	public String getPay_time() {
		return pay_time;
	}
	public String getPayment_name() {
		return payment_name;
	}
	public String getRed_amount() {
		return red_amount;
	}
	public String getScore_amount() {
		return score_amount;
	}
	public ShopsDefaultAddressInfoModel getUser_address_info() {
		return user_address_info;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	/**
	 * Writes the same field as setUser_address_info, so whichever setter runs last wins. For
	 * example, setDefault_address_info(a) followed by setUser_address_info(b) leaves both getters
	 * returning b.
	 */
	public void setDefault_address_info(ShopsDefaultAddressInfoModel user_address_info) {
		this.user_address_info = user_address_info;
	}
	public void setGoods_count(String goods_count) {
		this.goods_count = goods_count;
	}
	public void setGoods_total_fees(String goods_total_fees) {
		this.goods_total_fees = goods_total_fees;
	}
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
	public void setLogistics_company(String logistics_company) {
		this.logistics_company = logistics_company;
	}
	public void setLogistics_number(String logistics_number) {
		this.logistics_number = logistics_number;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setOrder_goods_list(ArrayList<ShopsOrderGoodsInfoModel> order_goods_list) {
		this.order_goods_list = order_goods_list;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}
	public void setOrder_state_name(String order_state_name) {
		this.order_state_name = order_state_name;
	}
	public void setOrder_total_fees(String order_total_fees) {
		this.order_total_fees = order_total_fees;
	}
	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public void setPayment_name(String payment_name) {
		this.payment_name = payment_name;
	}
	public void setRed_amount(String red_amount) {
		this.red_amount = red_amount;
	}
	public void setScore_amount(String score_amount) {
		this.score_amount = score_amount;
	}
	public void setUser_address_info(ShopsDefaultAddressInfoModel user_address_info) {
		this.user_address_info = user_address_info;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	

}
