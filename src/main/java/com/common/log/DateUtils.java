/*
 * Static date helpers that format the current time, turn byte counts into whole kilobytes, and
 * read the month or day of the month from a Date or from a yyyy-MM-dd string. String input goes
 * through parseDay before the Date overloads are called.
 */
package com.common.log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间帮助类
 *
 */
public class DateUtils {
	/**
	 * 按给定格式获取当前时间的字符串
	 */
	public static String formatNow(String format) {
		// A new formatter is built on each call, using the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}

	/**
	 * 将字节数转为以千字节为单位，不足1000的正数记为1
	 *
	 */
	public static int toKilo(int size) {
		if (size <= 0) {
			return 0;
		} else if (size < 1000) {
			return 1;
		}
		// The result is truncated toward zero: 2500 becomes 2.5f, then 2.
		return (int) (size / 1000f);
	}

	public static Calendar getCalendar(){
		return Calendar.getInstance();
	}

	/**
	 * 获取日期的月份（1-12）
	 */
	public static int getMonth(Date date){
		Calendar calendar = getCalendar();
		calendar.setTime(date);
		// Calendar.MONTH counts from 0, so a March date (2) returns 3.
		return calendar.get(Calendar.MONTH) + 1;
	}


	/**
	 * 获取日期是当月的第几天
	 */
	public static int getDayOfMonth(Date date){
		Calendar calendar = getCalendar();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取日期字符串（yyyy-MM-dd）的月份（1-12）
	 */
	public static int getMonth(String date){
		return getMonth(parseDay(date));
	}

	/**
	 * 获取日期字符串（yyyy-MM-dd）是当月的第几天
	 */
	public static int getDayOfMonth(String date){
		return getDayOfMonth(parseDay(date));
	}

	private static Date parseDay(String date){
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (java.text.ParseException e) {
			// Text that cannot be parsed falls back to today, so callers get the current month or
			// day instead of an error.
			return new Date();
		}
	}
}
