/*
 * Carries one individual entry record: id, name, phone, identity card sides, a business licence, a
 * failure reason and a list of gallery items. Scalar fields are plain Strings set and read
 * directly. Unlike its gallery items, this class does not implement Serializable.
 */
package com.zalvavan.juhaojiancai.model.entering;

import java.util.ArrayList;

/**
 * 个人入驻实体
 */
public class EnteringPersonalModel {

	private String individual_entry_id;
	private String name;
	private String telephone;
	private String id_card_face;
	private String id_card_back;
	private String business_license;
	private String fail_reason;
	/**
	 * The getter returns this same ArrayList instance, not a copy, so changes a caller makes to
	 * the list show up in this object; the list is null until setGallery_list is called.
	 */
	private ArrayList<PersonalApplyGalleryModel> gallery_list;
	public String getBusiness_license() {
		return business_license;
	}
	public String getFail_reason() {
		return fail_reason;
	}
	public ArrayList<PersonalApplyGalleryModel> getGallery_list() {
		return gallery_list;
	}
	public String getId_card_back() {
		return id_card_back;
	}
	public String getId_card_face() {
		return id_card_face;
	}
	public String getIndividual_entry_id() {
		return individual_entry_id;
	}
	public String getName() {
		return name;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setBusiness_license(String business_license) {
		this.business_license = business_license;
	}
	public void setFail_reason(String fail_reason) {
		this.fail_reason = fail_reason;
	}
	public void setGallery_list(ArrayList<PersonalApplyGalleryModel> gallery_list) {
		this.gallery_list = gallery_list;
	}
	public void setId_card_back(String id_card_back) {
		this.id_card_back = id_card_back;
	}
	public void setId_card_face(String id_card_face) {
		this.id_card_face = id_card_face;
	}
	public void setIndividual_entry_id(String individual_entry_id) {
		this.individual_entry_id = individual_entry_id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	
	
}
