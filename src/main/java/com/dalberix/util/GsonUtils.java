/*
 * Hands out the one shared Gson from GsonHolder instead of building new ones.
 */
package com.dalberix.util;

import com.google.gson.Gson;

public class GsonUtils {

	public static Gson getGson() {
		return GsonHolder.gson;
	}
}
