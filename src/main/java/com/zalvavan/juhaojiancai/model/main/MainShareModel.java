/*
 * Holds the values for one share action (an amount, content, a tip, a title and a URL), each a
 * String with plain accessors and null until set.
 */
package com.zalvavan.juhaojiancai.model.main;

public class MainShareModel {
	/**
	 * An amount kept as text, so the caller must show or parse it; no rounding or format is
	 * applied here.
	 */
	private String share_amount;
	private String share_content;
	private String share_tip;
	private String share_title;
	/**
	 * Stored as given; nothing checks that it is a well-formed URL.
	 */
	private String share_url;

	public String getShare_amount() {
		return share_amount;
	}

	public String getShare_content() {
		return share_content;
	}

	public String getShare_tip() {
		return share_tip;
	}

	public String getShare_title() {
		return share_title;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_amount(String share_amount) {
		this.share_amount = share_amount;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public void setShare_tip(String share_tip) {
		this.share_tip = share_tip;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	
	
}
