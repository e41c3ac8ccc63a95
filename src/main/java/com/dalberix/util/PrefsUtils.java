/*
 * Reads and writes typed values in one SharedPreferences file named by the static prefsName,
 * opened in private mode (0) through the given context on every call. Writers commit synchronously
 * and return whether the write was stored. Readers return the default when the key is absent.
 */
package com.dalberix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
	/**
	 * Reassigning this public field sends all later reads and writes to a different file, and
	 * values in the previous file stay behind.
	 */
	public static String prefsName = "TrineaAndroidCommon";
	
	/**
	 * 添加字符串键值
	 */
	public static boolean putString(Context context, String key, String value) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		// commit blocks the calling thread until the write finishes and returns false if it fails.
		return editor.commit();
	}

	public static boolean putLong(Context context, String key, long value) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		return editor.commit();
	}
	
	public static boolean putInt(Context context, String key, int value) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		return editor.commit();
	}
	
	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static String getString(Context context, String key) {
		// A missing key yields null.
		return getString(context, key, null);
	}
	
	public static long getLong(Context context, String key) {
		// A missing key yields -1, so a stored -1 looks the same as an absent key.
		return getLong(context, key, -1);
	}
	
	public static String getString(Context context, String key, String defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		// Reading a key that was stored under another type throws ClassCastException.
		return preferences.getString(key, defaultValue);
	}
	
	public static long getLong(Context context, String key, long defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		return preferences.getLong(key, defaultValue);
	}
	
	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		return preferences.getInt(key, defaultValue);
	}
	
	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		return preferences.getBoolean(key, defaultValue);
	}
}
