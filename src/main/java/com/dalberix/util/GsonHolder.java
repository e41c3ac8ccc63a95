/*
 * Holds one shared Gson instance, built when the class loads, for GsonUtils.
 */
package com.dalberix.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class GsonHolder {
	static final Gson gson = new Gson();
	
	private static GsonBuilder parser = new GsonBuilder();
}
