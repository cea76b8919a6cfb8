/*
 * Pairs a list of goods with a list of time slots of type MainRushBuyTimeListModel. The two lists
 * are stored independently, so nothing here links a goods entry to a slot, and both are null until
 * set.
 */
package com.zalvavan.juhaojiancai.model.main;

import java.util.ArrayList;

public class MainRushBuyModel {
	private ArrayList<MainRushBuyGoodsListModel> goods_list;
	private ArrayList<MainRushBuyTimeListModel> rush_buy_time_list;
	
	public ArrayList<MainRushBuyGoodsListModel> getGoods_list() {
		return goods_list;
	}
	public ArrayList<MainRushBuyTimeListModel> getRush_buy_time_list() {
		return rush_buy_time_list;
	}
	public void setGoods_list(ArrayList<MainRushBuyGoodsListModel> goods_list) {
		this.goods_list = goods_list;
	}
	public void setRush_buy_time_list(
			ArrayList<MainRushBuyTimeListModel> rush_buy_time_list) {
		this.rush_buy_time_list = rush_buy_time_list;
	}
	
	
}
