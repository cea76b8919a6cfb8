/*
 * Holds one time slot as a time text, an id and a state, all Strings with plain accessors.
 */
package com.zalvavan.juhaojiancai.model.main;

public class MainRushBuyTimeListModel {
	private String rush_buy_time;
	private String rush_buy_time_id;
	/**
	 * The state is free text; the class neither limits nor interprets its values.
	 */
	private String state;

	public String getRush_buy_time() {
		return rush_buy_time;
	}

	public String getRush_buy_time_id() {
		return rush_buy_time_id;
	}

	public String getState() {
		return state;
	}

	public void setRush_buy_time(String rush_buy_time) {
		this.rush_buy_time = rush_buy_time;
	}

	public void setRush_buy_time_id(String rush_buy_time_id) {
		this.rush_buy_time_id = rush_buy_time_id;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	
}
