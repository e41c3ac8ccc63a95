/*
 * Formats epoch seconds with a pattern, puts separators into eight-character yyyyMMdd strings, and
 * gives the current hour and minute. Each call builds its own SimpleDateFormat in the default time
 * zone.
 */
package com.dalberix.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	public static String formatDate(long seconds) {
		return formatDate(seconds, null);
	}
	
	/**
	 * @param seconds 从1970年起的秒数
	 * @param format 日期格式，为null时使用yyyy-MM-dd
	 */
	public static String formatDate(long seconds, String format) {
		if (format == null) {
			format = "yyyy-MM-dd";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		// Seconds times 1000 gives milliseconds; for example, 86400 seconds formats as one day
		// after the epoch.
		return dateFormat.format(new Date(seconds * 1000)) + "";
	}
	
	/**
	 * 格式化时间
	 * @param timeStr 输入时间应该格式为yyyyMMdd
	 * @param separator 分隔符
	 * @return String 用分隔符分隔的年、月、日；输入长度不为8时原样返回
	 */
	public static String insertSeparator(String timeStr, String separator) {
		// Any other length comes back unchanged, and null throws. For example, "12345678" with "-"
		// becomes "1234-56-78".
		if (timeStr.length() != 8) return timeStr;
		String newTimeStr = timeStr.substring(0, 4) + separator + timeStr.substring(4, 6) + separator
								+ timeStr.substring(6);
		return newTimeStr;
	}
	
	/**
	 * 格式化当前时间为时:分
	 * @return 时:分
	 */
	public static String currentHourMinute() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(new Date(System.currentTimeMillis()));
	}
}
