/*
 * Reads and writes the SearchHIS preferences file, where each key is a search text and each value
 * is the time in milliseconds when it was last searched.
 */
package com.dalberix.simu.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SearchHistoryPrefs {
	public static String PREFS_NAME = "SearchHIS";

	/** 清空历史记录 */
	public static void clearHistory(Context context) {
		// Mode 0 is MODE_PRIVATE, so this opens the same file that loadAll opens; commit writes
		// the change synchronously.
		SharedPreferences.Editor localEditor = context.getSharedPreferences(
				PREFS_NAME, 0).edit();
		localEditor.clear();
		localEditor.commit();
	}

	public static boolean saveTimestamp(Context context, String prefName,
			long value) {

		final SharedPreferences.Editor prefs = context.getSharedPreferences(
				PREFS_NAME, 0).edit();
		prefs.putLong(prefName, value);
		return prefs.commit();
	}

	public static Map<String, ?> loadAll(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		return settings.getAll();
	}
}
