/*
 * One entry in the user's collected goods list: strings for collection id, goods id, image, name,
 * track id, price and sales count, plus a local boolean selection flag.
 */
package com.zalvavan.juhaojiancai.model;

import com.albetia.hhbaseutils.imp.Ignore;

/**
 * 用户商品信
 * 
 */
public class UserGoodsCollectModel {

	private String usergoodscollection_id;

	private String goods_id;

	/**
	 * Carries the library's Ignore annotation and, unlike every other field, is a boolean
	 * defaulting to false, so a new entry starts unselected until setCheck is called.
	 */
	@Ignore
	private boolean isCheck = false;
	private String goods_img;

	private String goods_name;

	private String tracks_id;

	private String market_price;

	private String sale_num;

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getUsergoodscollection_id() {
		return usergoodscollection_id;
	}

	public void setUsergoodscollection_id(String usergoodscollection_id) {
		this.usergoodscollection_id = usergoodscollection_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getTracks_id() {
		return tracks_id;
	}

	public void setTracks_id(String tracks_id) {
		this.tracks_id = tracks_id;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getSale_num() {
		return sale_num;
	}

	public void setSale_num(String sale_num) {
		this.sale_num = sale_num;
	}

}
