/*
 * Holds one winning record as six String fields with plain getters and setters, no validation and
 * no derived values; each field is null until its setter runs.
 */
package com.zalvavan.juhaojiancai.model.luckpan;

public class GameWinnerListModel {
	private String add_time;
	/**
	 * A flag kept as text, so its meaning rests on whatever string is stored; the class itself
	 * never reads it.
	 */
	private String is_exchange;
	private String key_id;
	private String lottery_id;
	private String lottery_name;
	private String option_type;

	public String getAdd_time() {
		return add_time;
	}

	public String getIs_exchange() {
		return is_exchange;
	}

	public String getKey_id() {
		return key_id;
	}

	public String getLottery_id() {
		return lottery_id;
	}

	public String getLottery_name() {
		return lottery_name;
	}

	public String getOption_type() {
		return option_type;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setIs_exchange(String is_exchange) {
		this.is_exchange = is_exchange;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public void setLottery_id(String lottery_id) {
		this.lottery_id = lottery_id;
	}

	public void setLottery_name(String lottery_name) {
		this.lottery_name = lottery_name;
	}

	public void setOption_type(String option_type) {
		this.option_type = option_type;
	}
}
