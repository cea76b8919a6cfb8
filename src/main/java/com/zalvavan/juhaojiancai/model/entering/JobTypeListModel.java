/*
 * Represents one work type choice and exposes it through FilterCondition: getId and getName return
 * the work type id and name, and isChoose returns the is_choose text.
 */
package com.zalvavan.juhaojiancai.model.entering;

import com.albetia.hhbaseutils.imp.Ignore;
import com.zalvavan.juhaojiancai.imp.FilterCondition;

/**
 * 工种类型实体类
 */
public class JobTypeListModel implements FilterCondition{

	private String work_type_id;
	private String work_type_name;
	/**
	 * isChoose returns a String, not a boolean, so a caller must compare its text; it stays null
	 * until setIs_choose runs.
	 */
	@Ignore
	private String is_choose;
	
	@Override
	public String getId() {
		return work_type_id;
	}

	@Override
	public String getName() {
		return work_type_name;
	}

	@Override
	public String isChoose() {
		return is_choose;
	}

	public String getWork_type_id() {
		return work_type_id;
	}
	public String getWork_type_name() {
		return work_type_name;
	}
	public String getIs_choose() {
		return is_choose;
	}
	public void setWork_type_id(String work_type_id) {
		this.work_type_id = work_type_id;
	}
	public void setWork_type_name(String work_type_name) {
		this.work_type_name = work_type_name;
	}
	public void setIs_choose(String is_choose) {
		this.is_choose = is_choose;
	}
	
	
}
