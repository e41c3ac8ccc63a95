package com.dalberix.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy\\.MM\\.dd");
	
	/**
	 * @param seconds 从1970年起的秒数
	 * @return 日期：yyyy-MM-dd HH:mm
	 */
	public static String toDateTimeString(long seconds)
	{
		// Takes seconds, not milliseconds: 60 becomes 60000 ms before formatting.
		return dateTimeFormat.format(new Date(seconds * 1000)) + "";
	}
	
	/**
	 * 格式化成带点号的日期 yyyy.MM.dd
	 * @param dateStr yyyymmdd
	 * @return String 格式化后的日期 yyyy.MM.dd 或者 ""
	 */
	public static String formatDotDate(String dateStr) {
		String formatedDate = "";
		if (!StringUtils.isEmpty(dateStr)) {
			// Non-blank input must have at least 8 characters, or substring throws. "12345678"
			// gives "1234.56.78".
			formatedDate += dateStr.substring(0, 4) + ".";
			formatedDate += dateStr.substring(4, 6) + ".";
			formatedDate += dateStr.substring(6, 8);
		}
		return formatedDate;
	}
	
	/**
	 * @param dateTime 日期
	 * @return 日期：yyyy-MM-dd HH:mm
	 */
	public static String formatDateTime(Date dateTime) {
		return dateTimeFormat.format(dateTime);
	}
	
	/**
	 * @param seconds 从1970年起的秒数
	 * @return 日期：yyyy-MM-dd
	 */
	public static String toDateString(long seconds)
	{
		// Same seconds-to-milliseconds rule as toDateTimeString.
		return dateFormat.format(new Date(seconds * 1000)) + "";
	}
}
