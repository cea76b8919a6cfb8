/*
 * Serializable value object shared by gallery images and advertisements. One instance carries
 * thumbnail, large and original image strings plus an ad id, title, type and link, and it fills
 * the HHSmallBigImageImp contract so image viewers built on that library can read it. The getters
 * and setters only read and write the private fields, with no checks.
 */
package com.zalvavan.juhaojiancai.model;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;

import java.io.Serializable;

/**
 * 通用图片和广告实体model
 * 
 */
public class BaseAdModel implements HHSmallBigImageImp, Serializable {

	/**
	 * 相册id
	 */
	private String constructiongallery_id;
	/**
	 * 工种id
	 */
	private String key_id;
	/**
	 * 普通缩略图
	 */
	private String thumb_img;
	/**
	 * 普通大图
	 */
	private String big_img;
	/**
	 * 普通原图
	 */
	private String source_img;
	/**
	 * 广告ID
	 */
	private String advert_id;
	/**
	 * 广告标题
	 */
	private String advert_title;
	/**
	 * 广告类型
	 */
	private String advert_type;
	/**
	 * 广告链接
	 */
	private String link_url;

	public String getThumb_img() {
		return thumb_img;
	}

	public String getBig_img() {
		return big_img;
	}

	public String getSource_img() {
		return source_img;
	}

	public String getAdvert_id() {
		return advert_id;
	}

	public String getAdvert_title() {
		return advert_title;
	}

	public String getAdvert_type() {
		return advert_type;
	}

	public String getKey_id() {
		return key_id;
	}

	public void setThumb_img(String thumb_img) {
		this.thumb_img = thumb_img;
	}

	public void setBig_img(String big_img) {
		this.big_img = big_img;
	}

	public void setSource_img(String source_img) {
		this.source_img = source_img;
	}

	public void setAdvert_id(String advert_id) {
		this.advert_id = advert_id;
	}

	public void setAdvert_title(String advert_title) {
		this.advert_title = advert_title;
	}

	public void setAdvert_type(String advert_type) {
		this.advert_type = advert_type;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	/**
	 * HHSmallBigImageImp reads the same three image fields through these overrides, so a change
	 * made by a setter shows up here too.
	 */
	@Override
	public String getThumbImage() {
		return thumb_img;
	}

	@Override
	public String getBigImage() {
		return big_img;
	}

	@Override
	public String getSourceImage() {
		return source_img;
	}

	/**
	 * No separate default image is stored; big_img doubles as the default, so a null big_img gives
	 * a null default.
	 */
	@Override
	public String getDefaultImage() {
		return big_img;
	}

}
