/*
 * Groups a description text, a sign flag and two lists into a single holder with plain accessors:
 * one list of GameOptionListModel entries and one of GameLotteryListModel entries.
 */
package com.zalvavan.juhaojiancai.model.luckpan;

import java.util.ArrayList;

public class GameMainModel {
	private String explain_content;
	private ArrayList<GameOptionListModel> game_option_list;
	/**
	 * The flag is a String, so callers compare its text, and it is null until set.
	 */
	private String is_sign;
	private ArrayList<GameLotteryListModel> lottery_list;

	public String getExplain_content() {
		return explain_content;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this object;
	 * it is null until the setter runs.
	 */
	public ArrayList<GameOptionListModel> getGame_option_list() {
		return game_option_list;
	}

	public String getIs_sign() {
		return is_sign;
	}

	public ArrayList<GameLotteryListModel> getLottery_list() {
		return lottery_list;
	}

	public void setExplain_content(String explain_content) {
		this.explain_content = explain_content;
	}

	public void setGame_option_list(ArrayList<GameOptionListModel> game_option_list) {
		this.game_option_list = game_option_list;
	}

	public void setIs_sign(String is_sign) {
		this.is_sign = is_sign;
	}

	public void setLottery_list(ArrayList<GameLotteryListModel> lottery_list) {
		this.lottery_list = lottery_list;
	}
	
	
}
