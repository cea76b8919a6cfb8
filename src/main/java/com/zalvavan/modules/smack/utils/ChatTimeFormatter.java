/*
 * Turns a chat timestamp, given as epoch milliseconds or as a date string, into a short label
 * relative to now. For the same day and for under 24 hours it puts the clock time into one of two
 * resource strings, picked by whether the hour is before or after noon. Within seven days it shows
 * a weekday name, and beyond that a date pattern read from resources. Any exception leaves the
 * input text as the result.
 */
package com.zalvavan.modules.smack.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.veltabex.lib.imsmacklib.util.ParseUtil;
import com.albetia.hhbaseutils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ChatTimeFormatter {

	public static String formatTime(Context mContext, String chatTimeStr,String target) {
		// falls back to the input text if it cannot be formatted
		String formatTimeStr = chatTimeStr;
		try {
			Date chatTime = null;
			// Non-zero results are taken as epoch milliseconds; 0 sends the text to
			// DateUtils.parseDate with the pattern below.
			long chatTimeLong = ParseUtil.parseLong(chatTimeStr, 0L);
			if (0 != chatTimeLong) {
				chatTime = new Date(chatTimeLong);
			} else {
				chatTime = DateUtils.parseDate(chatTimeStr, "yyyy-MM-dd HH:mm:ss SSS");
			}
			Date now = new Date(System.currentTimeMillis());
			// Compares year, month and day through the Date getters in the device's default time
			// zone, so "today" means the same local calendar day.
			if (now.getYear() == chatTime.getYear() && now.getMonth() == chatTime.getMonth()
					&& now.getDate() == chatTime.getDate()) {
				// 同一天
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				if (chatTime.getHours() >= 12) {
					formatTimeStr = String.format(mContext.getString(2131755077),sdf.format(chatTime));
				}
				else {

					formatTimeStr = String.format(mContext.getString(2131755563), sdf.format(chatTime));
				}
				
			} else if (now.getTime() - chatTime.getTime() < 24 * 60 * 60 * 1000) {
				// 不是同一天，但是间隔小于一天，即昨天
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				// Not the same day but under 24 hours old, for example 23:30 seen at 08:00 the
				// next morning, 8.5 hours earlier; a timestamp in the future on another day also
				// lands here because the difference is negative.
				if (chatTime.getHours() >= 12) {
					formatTimeStr = String.format(mContext.getString(2131756362), sdf.format(chatTime));
				}
				else {
					formatTimeStr = String.format(mContext.getString(2131756363), sdf.format(chatTime));
				}
				
			} else if (now.getTime() - chatTime.getTime() < 7 * 24 * 60 * 60 * 1000) {
				// 一周内
				switch (chatTime.getDay()) {
				// Reached between 24 hours and seven days (604,800,000 ms, which still fits in an
				// int); getDay gives 0 for Sunday up to 6 for Saturday, each with its own resource
				// string.
				case 0:
					formatTimeStr = mContext.getString(2131756331);
					break;
				case 1:
					formatTimeStr = mContext.getString(2131756325);
					break;
				case 2:
					formatTimeStr = mContext.getString(2131756326);
					break;
				case 3:
					formatTimeStr = mContext.getString(2131756327);
					break;
				case 4:
					formatTimeStr = mContext.getString(2131756328);
					break;
				case 5:
					formatTimeStr = mContext.getString(2131756329);
					break;
				case 6:
					formatTimeStr = mContext.getString(2131756330);
					break;
				}
			} else {
				// 一周外
				SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(2131755562));
				// Older than seven days, formatted with a pattern taken from a resource string
				// rather than a fixed one.
				formatTimeStr = sdf.format(chatTime);
			}
		} catch (Exception e) {
		}
		return formatTimeStr;
	}

	/**
	 * Delegates with the same pattern string that the parser above uses.
	 */
	public static String formatTime(Context mContext, String chatTimeStr) {
		return formatTime(mContext, chatTimeStr, "yyyy-MM-dd HH:mm:ss SSS");
	}
}
