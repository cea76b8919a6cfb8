/*
 * Carries one construction entry record: id, name, phone and sex; a province, city and district,
 * each stored as an id plus a name; a work type id and name; two identity card fields; and a
 * failure reason. All fields are Strings filled only through the setters, with no checks, so an
 * unset field reads as null.
 */
package com.zalvavan.juhaojiancai.model.entering;

/**
 * 施工入驻实体类
 */
public class EnteringConstructModel {
	private String construction_id;
	private String name;
	private String telephone;
	/**
	 * Sex is kept as free text, and no set of allowed values is enforced.
	 */
	private String sex;
	/**
	 * Each location level keeps its id and name in two fields with separate setters. Nothing here
	 * keeps a pair matching, so a caller who changes a province id must also set the name itself.
	 */
	private String province_id;
	private String province_name;
	private String city_id;
	private String city_name;
	private String district_id;
	private String district_name;
	/**
	 * The work type pair uses the same field names as JobTypeListModel, but nothing here copies
	 * values from one class to the other.
	 */
	private String work_type_id;
	private String work_type_name;
	private String id_card_face;
	private String id_card_back;
	private String fail_reason;
	
	public String getCity_id() {
		return city_id;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getConstruction_id() {
		return construction_id;
	}
	public String getDistrict_id() {
		return district_id;
	}
	public String getDistrict_name() {
		return district_name;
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
	public String getProvince_id() {
		return province_id;
	}
	public String getProvince_name() {
		return province_name;
	}
	public String getSex() {
		return sex;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getWork_type_id() {
		return work_type_id;
	}
	public String getWork_type_name() {
		return work_type_name;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setConstruction_id(String construction_id) {
		this.construction_id = construction_id;
	}
	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}
	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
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
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setWork_type_id(String work_type_id) {
		this.work_type_id = work_type_id;
	}
	public void setWork_type_name(String work_type_name) {
		this.work_type_name = work_type_name;
	}
	
	
	
}
