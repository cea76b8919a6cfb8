/*
 * Wraps one gallery image as an HHSmallBigImageImp and is Serializable, holding an id and a single
 * image string.
 */
package com.zalvavan.juhaojiancai.model.entering;

import com.albetia.hhbaseutils.imp.HHSmallBigImageImp;

import java.io.Serializable;

/**
 * 个人申请身份的相册实体类
 */
public class PersonalApplyGalleryModel implements HHSmallBigImageImp,Serializable{

	private String individual_gallery_id;
	private String thumb_img;
	
	
	/**
	 * All four image getters, big, default, source and thumb, return the same thumb_img value, so
	 * every image size shown for this item is the same image.
	 */
	@Override
	public String getBigImage() {
		return thumb_img;
	}

	
	@Override
	public String getDefaultImage() {
		return thumb_img;
	}

	public String getIndividual_gallery_id() {
		return individual_gallery_id;
	}

	
	@Override
	public String getSourceImage() {
		return thumb_img;
	}

	
	@Override
	public String getThumbImage() {
		return thumb_img;
	}

	public String getThumb_img() {
		return thumb_img;
	}

	public void setIndividual_gallery_id(String individual_gallery_id) {
		this.individual_gallery_id = individual_gallery_id;
	}

	public void setThumb_img(String thumb_img) {
		this.thumb_img = thumb_img;
	}

	
}
