package com.dalberix.util;

import com.google.a.j;

public class GsonUtils {

	public static j getGson() {
		// Returns the one shared instance from GsonHolder, not a new one per call.
		return GsonHolder.gson;
	}
}
