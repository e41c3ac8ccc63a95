package com.dalberix.util;

import java.text.DecimalFormat;

public class NumberUtils {

	/**
	 * 默认保留两位小数  如 1.00
	 * @param num 要转化的数据
	 * @return 如 1.00
	 */
	public static String formatDecimal(double num) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(num);
	}
	
	/**
	 * 将数字转换成字符串，会带有, 或者带有0  如 0.00
	 * @param num double or float
	 * @param decimal 保留小数点后位数
	 * @param added0 如果小数点后未达到指定位数，是否补零，如保留两位时2变为2.00 (true)  或者 2 (false)
	 * @return 如 0.00000 or 0.00
	 */
	public static String formatDecimal(double num, int decimal, boolean added0) {
		// ',' groups thousands and '0' keeps the leading zero: with 2 decimals, 0.5 gives "0.50"
		// with added0 and ".5" without.
		String pattern = ",###";
		if (added0) {
			pattern = ",##0";
		}
		// With decimal 0 or less no point is added, so the value is rounded to a whole number.
		if (decimal > 0) pattern += ".";
		for(int i = 0; i < decimal; i++) {
			if (added0) {
				pattern += "0";
			} else {
				pattern += "#";
			}
		}
		DecimalFormat df = new DecimalFormat(pattern);
		return df.format(num);
	}
	
	public static boolean isDigits(String str) {
		return str.matches("[0-9]+") && str.length() > 0;
	}
}
