/*
 * Holds one lottery record as five String fields with plain getters and setters and no checks, so
 * every field stays null until its setter runs and any time value must be parsed by the caller.
 */
package com.zalvavan.juhaojiancai.model.luckpan;

public class GameLotteryListModel {
	private String add_time;
	private String lottery_id;
	private String lottery_name;
	private String nick_name;
	/**
	 * Kept as text rather than an enum or number, so the class places no limit on which values it
	 * may hold.
	 */
	private String option_type;

	public String getAdd_time() {
		return add_time;
	}

	public String getLottery_id() {
		return lottery_id;
	}

	public String getLottery_name() {
		return lottery_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getOption_type() {
		return option_type;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setLottery_id(String lottery_id) {
		this.lottery_id = lottery_id;
	}

	public void setLottery_name(String lottery_name) {
		this.lottery_name = lottery_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setOption_type(String option_type) {
		this.option_type = option_type;
	}
}
