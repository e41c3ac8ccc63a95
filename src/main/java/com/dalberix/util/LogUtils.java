/*
 * Thin wrappers over android.util.Log that write debug and error lines, under a fixed default tag
 * or a tag the caller gives, only while the switch is on.
 */
package com.dalberix.util;

import android.util.Log;

public class LogUtils {

	/**
	 * Single switch for all three methods. False silences every call.
	 */
	private static boolean enabled = true;

	public static void logDebug(String msg) {
		if (enabled)
			Log.d("DalbeRix", msg);
	}

	public static void logDebug(String tag, String msg) {
		if (enabled)
			Log.d(tag, msg);
	}
	
	public static void logError(String msg) {
		if (enabled)
			Log.e("DalbeRix", msg);
	}
}
