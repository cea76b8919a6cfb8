/*
 * Carries one brand entry record: an id, a contact name and phone, fields for the two identity
 * card sides and four licences, and a failure reason. Every field is a String that stays null
 * until its setter runs. No setter checks or converts its input, and no getter derives anything.
 */
package com.zalvavan.juhaojiancai.model.entering;

/**
 * 品牌入驻实体类
 */
public class EnteringBrandModel {

	private String brand_entry_id;
	private String name;
	private String telephone;
	/**
	 * The face and back identity card values are separate fields set independently, so one can be
	 * present without the other.
	 */
	private String id_card_face;
	private String id_card_back;
	private String business_license;
	private String open_account_license;
	private String trademark_license;
	private String production_license;
	/**
	 * Nothing in this class ties fail_reason to any state; reading it gives whatever was last set,
	 * or null.
	 */
	private String fail_reason;
	
	public String getBrand_entry_id() {
		return brand_entry_id;
	}
	public String getBusiness_license() {
		return business_license;
	}
	public String getFail_reason() {
		return fail_reason;
	}
	public String getId_card_back() {
		return id_card_back;
	}
	public String getId_card_face() {
		return id_card_face;
	}
	public String getName() {
		return name;
	}
	public String getOpen_account_license() {
		return open_account_license;
	}
	public String getProduction_license() {
		return production_license;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getTrademark_license() {
		return trademark_license;
	}
	public void setBrand_entry_id(String brand_entry_id) {
		this.brand_entry_id = brand_entry_id;
	}
	public void setBusiness_license(String business_license) {
		this.business_license = business_license;
	}
	public void setFail_reason(String fail_reason) {
		this.fail_reason = fail_reason;
	}
	public void setId_card_back(String id_card_back) {
		this.id_card_back = id_card_back;
	}
	public void setId_card_face(String id_card_face) {
		this.id_card_face = id_card_face;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOpen_account_license(String open_account_license) {
		this.open_account_license = open_account_license;
	}
	public void setProduction_license(String production_license) {
		this.production_license = production_license;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTrademark_license(String trademark_license) {
		this.trademark_license = trademark_license;
	}
	
	
	
}
