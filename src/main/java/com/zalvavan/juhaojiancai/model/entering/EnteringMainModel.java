/*
 * Holds the data for the entry screen as four parallel groups, individual, company, brand and
 * construction, each with an id, a state, a price and a url. Every value is a String with a
 * trivial getter and setter, so prices stay unparsed text and states are not checked against any
 * set of values. Fields start as null and change only through their setters.
 */
package com.zalvavan.juhaojiancai.model.entering;

/**
 * 入驻界面实体类
 */
public class EnteringMainModel {
	/**
	 * Fields are laid out by attribute rather than by entry kind: four ids, then four states, four
	 * prices and four urls, each in the order individual, company, brand, construction.
	 */
	private String individual_entry_id;
	private String company_entry_id;
	private String brand_entry_id;
	/**
	 * The construction group's id and url are named construction_id and construction_url, without
	 * the entry_ part the other groups use, and their accessors follow those names.
	 */
	private String construction_id;
	/**
	 * A state is stored exactly as set; deciding what each state value means is left to the code
	 * that reads it.
	 */
	private String individual_entry_state;
	private String company_entry_state;
	private String brand_entry_state;
	private String construction_entry_state;
	/**
	 * Prices are Strings, so comparing or adding them needs the caller to parse them first; a null
	 * or non-numeric value is not caught here.
	 */
	private String individual_entry_price;
	private String company_entry_price;
	private String brand_entry_price;
	private String construction_entry_price;
	private String individual_entry_url;
	private String company_entry_url;
	private String brand_entry_url;
	private String construction_url;
	
	public String getBrand_entry_id() {
		return brand_entry_id;
	}
	public String getBrand_entry_price() {
		return brand_entry_price;
	}
	public String getBrand_entry_state() {
		return brand_entry_state;
	}
	public String getBrand_entry_url() {
		return brand_entry_url;
	}
	public String getCompany_entry_id() {
		return company_entry_id;
	}
	public String getCompany_entry_price() {
		return company_entry_price;
	}
	public String getCompany_entry_state() {
		return company_entry_state;
	}
	public String getCompany_entry_url() {
		return company_entry_url;
	}
	public String getConstruction_entry_price() {
		return construction_entry_price;
	}
	public String getConstruction_entry_state() {
		return construction_entry_state;
	}
	public String getConstruction_id() {
		return construction_id;
	}
	public String getConstruction_url() {
		return construction_url;
	}
	public String getIndividual_entry_id() {
		return individual_entry_id;
	}
	public String getIndividual_entry_price() {
		return individual_entry_price;
	}
	public String getIndividual_entry_state() {
		return individual_entry_state;
	}
	public String getIndividual_entry_url() {
		return individual_entry_url;
	}
	public void setBrand_entry_id(String brand_entry_id) {
		this.brand_entry_id = brand_entry_id;
	}
	public void setBrand_entry_price(String brand_entry_price) {
		this.brand_entry_price = brand_entry_price;
	}
	public void setBrand_entry_state(String brand_entry_state) {
		this.brand_entry_state = brand_entry_state;
	}
	public void setBrand_entry_url(String brand_entry_url) {
		this.brand_entry_url = brand_entry_url;
	}
	public void setCompany_entry_id(String company_entry_id) {
		this.company_entry_id = company_entry_id;
	}
	public void setCompany_entry_price(String company_entry_price) {
		this.company_entry_price = company_entry_price;
	}
	public void setCompany_entry_state(String company_entry_state) {
		this.company_entry_state = company_entry_state;
	}
	public void setCompany_entry_url(String company_entry_url) {
		this.company_entry_url = company_entry_url;
	}
	public void setConstruction_entry_price(String construction_entry_price) {
		this.construction_entry_price = construction_entry_price;
	}
	public void setConstruction_entry_state(String construction_entry_state) {
		this.construction_entry_state = construction_entry_state;
	}
	public void setConstruction_id(String construction_id) {
		this.construction_id = construction_id;
	}
	public void setConstruction_url(String construction_url) {
		this.construction_url = construction_url;
	}
	public void setIndividual_entry_id(String individual_entry_id) {
		this.individual_entry_id = individual_entry_id;
	}
	public void setIndividual_entry_price(String individual_entry_price) {
		this.individual_entry_price = individual_entry_price;
	}
	public void setIndividual_entry_state(String individual_entry_state) {
		this.individual_entry_state = individual_entry_state;
	}
	public void setIndividual_entry_url(String individual_entry_url) {
		this.individual_entry_url = individual_entry_url;
	}
	
	
}
