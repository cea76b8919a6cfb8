/*
 * Collects the pieces of one page into a single holder: an advert list of BaseAdModel, a module
 * list of MainModuleModel, five lists of MainGoodsModel, and three String values for a countdown,
 * an explanation and a new-user flag. Each getter returns the stored reference, not a copy, so
 * edits through a returned list change this object. Every field is null until its setter runs, so
 * callers must check for null before iterating.
 */
package com.zalvavan.juhaojiancai.model.main;

import com.zalvavan.juhaojiancai.model.BaseAdModel;

import java.util.ArrayList;

public class MainPageModel {
	private ArrayList<BaseAdModel> advert_list;
	/**
	 * Kept as a String, so any arithmetic on it needs a parse, which throws NumberFormatException
	 * on text that is not a number.
	 */
	private String count_down;
	private String explain_content;
	/**
	 * The five goods lists share one element type but are separate fields, and nothing here keeps
	 * them in step with each other.
	 */
	private ArrayList<MainGoodsModel> group_list;
	/**
	 * A flag held as text; its values are not checked here.
	 */
	private String is_new_user;
	private ArrayList<MainGoodsModel> like_list;
	private ArrayList<MainModuleModel> module_list;
	private ArrayList<MainGoodsModel> recommend_list;
	private ArrayList<MainGoodsModel> rush_buy_list;
	private ArrayList<MainGoodsModel> special_list;

	public ArrayList<BaseAdModel> getAdvert_list() {
		return advert_list;
	}

	public String getCount_down() {
		return count_down;
	}

	public String getExplain_content() {
		return explain_content;
	}

	public ArrayList<MainGoodsModel> getGroup_list() {
		return group_list;
	}

	public String getIs_new_user() {
		return is_new_user;
	}

	public ArrayList<MainGoodsModel> getLike_list() {
		return like_list;
	}

	public ArrayList<MainModuleModel> getModule_list() {
		return module_list;
	}

	public ArrayList<MainGoodsModel> getRecommend_list() {
		return recommend_list;
	}

	public ArrayList<MainGoodsModel> getRush_buy_list() {
		return rush_buy_list;
	}

	public ArrayList<MainGoodsModel> getSpecial_list() {
		return special_list;
	}

	public void setAdvert_list(ArrayList<BaseAdModel> advert_list) {
		this.advert_list = advert_list;
	}

	public void setCount_down(String count_down) {
		this.count_down = count_down;
	}

	public void setExplain_content(String explain_content) {
		this.explain_content = explain_content;
	}

	public void setGroup_list(ArrayList<MainGoodsModel> group_list) {
		this.group_list = group_list;
	}

	public void setIs_new_user(String is_new_user) {
		this.is_new_user = is_new_user;
	}

	public void setLike_list(ArrayList<MainGoodsModel> like_list) {
		this.like_list = like_list;
	}

	public void setModule_list(ArrayList<MainModuleModel> module_list) {
		this.module_list = module_list;
	}

	public void setRecommend_list(ArrayList<MainGoodsModel> recommend_list) {
		this.recommend_list = recommend_list;
	}

	public void setRush_buy_list(ArrayList<MainGoodsModel> rush_buy_list) {
		this.rush_buy_list = rush_buy_list;
	}

	public void setSpecial_list(ArrayList<MainGoodsModel> special_list) {
		this.special_list = special_list;
	}

	
}
