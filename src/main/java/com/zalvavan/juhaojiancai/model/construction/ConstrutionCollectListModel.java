/*
 * One row of the user's collected workers: collection record id, worker id, avatar, work type,
 * name, score, order count and price, exposed by plain getters and setters. Score, order count and
 * price are strings, so any arithmetic or formatting has to parse them first.
 */
package com.zalvavan.juhaojiancai.model.construction;

/***
 * 我收藏的工人信息bean
 */

public class ConstrutionCollectListModel {
	/**
	 * 用户工人收藏ID
	 */
	private String user_construction_collection_id;
	/**
	 * 工人ID
	 */
	private String construction_id;
	/**
	 * 工人头像
	 */
	private String head_img;
	/**
	 * 工种名字
	 */
	private String work_type_name;
	/**
	 * 工人姓名
	 */
	private String name;
	/**
	 * 得分
	 */
	private String score;
	/**
	 * 订单数量
	 */
	private String sale_num;

	/**
	 * 价格数量
	 */
	private String price;

	/**
	 * Identifier of the saved collection record, separate from construction_id, which identifies
	 * the worker.
	 */
	public String getUser_construction_collection_id() {
		return user_construction_collection_id;
	}

	public String getConstruction_id() {
		return construction_id;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getWork_type_name() {
		return work_type_name;
	}

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}

	public String getSale_num() {
		return sale_num;
	}

	public String getPrice() {
		return price;
	}

	public void setUser_construction_collection_id(
			String user_construction_collection_id) {
		this.user_construction_collection_id = user_construction_collection_id;
	}

	public void setConstruction_id(String construction_id) {
		this.construction_id = construction_id;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public void setWork_type_name(String work_type_name) {
		this.work_type_name = work_type_name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSale_num(String sale_num) {
		this.sale_num = sale_num;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
