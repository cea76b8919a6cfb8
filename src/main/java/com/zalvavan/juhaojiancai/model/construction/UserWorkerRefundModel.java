/*
 * Refund request for a worker order: the reason, the request id, and the attached images as
 * WorkerGalleryListModel items.
 */
package com.zalvavan.juhaojiancai.model.construction;

import com.zalvavan.juhaojiancai.model.user.WorkerGalleryListModel;

import java.util.ArrayList;

/**
 * 用户退款申请
 * 
 */
public class UserWorkerRefundModel {
	/**
	 * 申请原因
	 */
	private String apply_reason;
	/**
	 * 退款相册
	 */
	ArrayList<WorkerGalleryListModel> construction_refund_gallery_list;
	/**
	 * 退款申请ID
	 */
	private String construction_refund_id;

	public String getApply_reason() {
		return apply_reason;
	}

	/**
	 * The image list field has no access modifier, so code in this package can read or replace it
	 * without going through this getter. The getter returns that same list object.
	 */
	public ArrayList<WorkerGalleryListModel> getConstruction_refund_gallery_list() {
		return construction_refund_gallery_list;
	}

	public String getConstruction_refund_id() {
		return construction_refund_id;
	}

	public void setApply_reason(String apply_reason) {
		this.apply_reason = apply_reason;
	}

	public void setConstruction_refund_gallery_list(
			ArrayList<WorkerGalleryListModel> construction_refund_gallery_list) {
		this.construction_refund_gallery_list = construction_refund_gallery_list;
	}

	public void setConstruction_refund_id(String construction_refund_id) {
		this.construction_refund_id = construction_refund_id;
	}
}
