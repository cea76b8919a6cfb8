/*
 * Profile of one worker: work type, collected flag, price, id, avatar, name, score, sales,
 * description, phone and a VR link as strings, plus a gallery of BaseAdModel images and a list of
 * CommentListModel comments. It nests those model types rather than copying their fields, so image
 * and comment items keep their own accessors. Each gallery item also serves as an
 * HHSmallBigImageImp.
 */
package com.zalvavan.juhaojiancai.model.construction;

import com.zalvavan.juhaojiancai.model.BaseAdModel;

import java.util.ArrayList;

/**
 * 用户工人个人Model
 * 
 */
public class UserWorkerPersonalModel {
	/**
	 * 工种名字
	 */
	private String work_type_name;
	/**
	 * 是否收藏
	 */
	private String is_collect;
	/**
	 * 工人价格
	 */
	private String price;
	/**
	 * 工人ID
	 */
	private String construction_id;
	/**
	 * 工人头像
	 */
	private String head_img;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 得分
	 */
	private String score;
	/**
	 * 销量
	 */
	private String sale_num;
	/**
	 * 流程
	 */
	private String construction_desc;
	/**
	 * 电话
	 */
	private String telephone;
	/**
	 * 流程展示
	 */
	private ArrayList<BaseAdModel> construction_gallery_list;
	/**
	 * 评论
	 */
	private ArrayList<CommentListModel> comment_list;
	/**
	 * VR链接
	 */
	private String vr_url;

	public String getWork_type_name() {
		return work_type_name;
	}

	/**
	 * The collected flag is a string, not a boolean, so callers compare its text to decide the
	 * state.
	 */
	public String getIs_collect() {
		return is_collect;
	}

	public String getPrice() {
		return price;
	}

	public String getConstruction_id() {
		return construction_id;
	}

	public String getHead_img() {
		return head_img;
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

	public String getConstruction_desc() {
		return construction_desc;
	}

	public String getTelephone() {
		return telephone;
	}

	/**
	 * Returns the stored gallery list itself; each item is a BaseAdModel and can go straight to
	 * HHSmallBigImageImp consumers.
	 */
	public ArrayList<BaseAdModel> getConstruction_gallery_list() {
		return construction_gallery_list;
	}

	/**
	 * Returns the stored comment list itself; it is null until set, so readers have to handle a
	 * missing list.
	 */
	public ArrayList<CommentListModel> getComment_list() {
		return comment_list;
	}

	public void setWork_type_name(String work_type_name) {
		this.work_type_name = work_type_name;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setConstruction_id(String construction_id) {
		this.construction_id = construction_id;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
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

	public void setConstruction_desc(String construction_desc) {
		this.construction_desc = construction_desc;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setConstruction_gallery_list(
			ArrayList<BaseAdModel> construction_gallery_list) {
		this.construction_gallery_list = construction_gallery_list;
	}

	/**
	 * Stores the reference as given, so later changes to the caller's list show up here.
	 */
	public void setComment_list(ArrayList<CommentListModel> comment_list) {
		this.comment_list = comment_list;
	}

	public String getVr_url() {
		return vr_url;
	}

	public void setVr_url(String vr_url) {
		this.vr_url = vr_url;
	}

}
