/*
 * Adapts a region record to the CommonChooseImp interface, so generic choosing code can read its
 * id, name, child count and choice state, while the snake_case accessors expose the same fields
 * directly. The interface methods and the direct ones share storage: setIsChoosed and setIs_choose
 * both write is_choose, and getChildCount and getChild_count both read child_count.
 */
package com.zalvavan.juhaojiancai.model.main;

import com.albetia.hhbaseutils.imp.Ignore;
import com.zalvavan.juhaojiancai.imp.CommonChooseImp;

import java.io.Serializable;

public class GcChooseAddressModel implements CommonChooseImp, Serializable {
	private String child_count;
	private String region_id;
	private String region_name;
	/**
	 * The only field marked with the Ignore annotation; it can be set through either of its two
	 * setters.
	 */
	@Ignore
	private String is_choose;

	@Override
	public String getChildCount() {
		return child_count;
	}

	public String getChild_count() {
		return child_count;
	}

	/**
	 * The interface's id is region_id, so the id and name seen by choosing code always match the
	 * region fields.
	 */
	@Override
	public String getChooseId() {
		return region_id;
	}

	@Override
	public String getChooseName() {
		return region_name;
	}

	@Override
	public String getIsChoosed() {
		return is_choose;
	}

	public String getIs_choose() {
		return is_choose;
	}

	public String getRegion_id() {
		return region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setChild_count(String child_count) {
		this.child_count = child_count;
	}

	@Override
	public void setIsChoosed(String isChoosed) {
		this.is_choose = isChoosed;
	}

	public void setIs_choose(String is_choose) {
		this.is_choose = is_choose;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
}
