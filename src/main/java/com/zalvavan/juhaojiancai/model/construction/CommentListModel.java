/*
 * Holds one comment on a worker: id, text, author avatar and nickname, time, score, and a list of
 * attached images as WorkerGalleryListModel items. Every value is a string except the image list,
 * so numbers such as the score are not parsed here.
 */
package com.zalvavan.juhaojiancai.model.construction;

import com.zalvavan.juhaojiancai.model.user.WorkerGalleryListModel;

import java.util.ArrayList;

/**
 * 评论内容
 * 
 */
public class CommentListModel {
	/**
	 * 评论ID
	 */
	private String construction_comment_id;
	/**
	 * 评论内容
	 */
	private String comment_content;

	/**
	 * 头像
	 */
	private String head_img;
	/**
	 * 昵称
	 */
	private String nick_name;
	/**
	 * 时间
	 */
	private String add_time;
	/**
	 * 得分
	 */
	private String score;

	/**
	 * 评论图片
	 */
	private ArrayList<WorkerGalleryListModel> comment_gallery_list;

	public String getConstruction_comment_id() {
		return construction_comment_id;
	}

	public String getComment_content() {
		return comment_content;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getScore() {
		return score;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller change this model; it is null
	 * until a list is set.
	 */
	public ArrayList<WorkerGalleryListModel> getComment_gallery_list() {
		return comment_gallery_list;
	}

	public void setConstruction_comment_id(String construction_comment_id) {
		this.construction_comment_id = construction_comment_id;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Keeps the given list reference with no copy and no null check.
	 */
	public void setComment_gallery_list(
			ArrayList<WorkerGalleryListModel> comment_gallery_list) {
		this.comment_gallery_list = comment_gallery_list;
	}

}
