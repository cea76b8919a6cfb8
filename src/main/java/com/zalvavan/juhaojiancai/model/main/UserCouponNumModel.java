/*
 * Holds three counts, each stored as a String, together with a list of UserCouponModel entries,
 * all with plain accessors and null until set.
 */
package com.zalvavan.juhaojiancai.model.main;

import java.util.ArrayList;

public class UserCouponNumModel {
	private String expired_num;
	private String notuse_num;
	/**
	 * The counts are separate fields and are not derived from this list, so they can differ from
	 * its size; the getter returns the list itself, not a copy.
	 */
	private ArrayList<UserCouponModel> relation_list;
	private String use_num;

	public String getExpired_num() {
		return expired_num;
	}

	public String getNotuse_num() {
		return notuse_num;
	}

	public ArrayList<UserCouponModel> getRelation_list() {
		return relation_list;
	}

	public String getUse_num() {
		return use_num;
	}

	public void setExpired_num(String expired_num) {
		this.expired_num = expired_num;
	}

	public void setNotuse_num(String notuse_num) {
		this.notuse_num = notuse_num;
	}

	public void setRelation_list(ArrayList<UserCouponModel> relation_list) {
		this.relation_list = relation_list;
	}

	public void setUse_num(String use_num) {
		this.use_num = use_num;
	}

}
