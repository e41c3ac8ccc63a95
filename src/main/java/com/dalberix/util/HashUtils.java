/*
 * Computes a lowercase hex MD5 digest of a string and checks whether a string holds only ASCII
 * letters.
 */
package com.dalberix.util;

import java.security.MessageDigest;

public class HashUtils {

	/**
	 * 获取字符串MD5的值，结果用小写字母表示
	 */
	public static String md5(String str) {
		// Any exception leaves this empty string as the result.
		String result = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(str.getBytes());
			byte[] bytes = digest.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking with 0xff maps negative bytes to 0–255: byte -1 gives "ff", and byte 10
				// gives "a", which the loop pads to "0a".
				String temp = Integer.toHexString(b & 0xff);
				while (temp.length() < 2) {
					temp = "0" + temp;
				}
				sb.append(temp);
			}
			result = sb.toString();
		} catch (Exception e) {
		}
		return result;
	}
	
	public static boolean isAlpha(String str) {
		// matches checks the whole string; the empty string fails because + needs at least one
		// letter.
		return str.matches("^[a-zA-Z]+$");
	}
}
