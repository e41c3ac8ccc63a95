/*
 * Gives ApiClient's shared client its cookie store, which the package-private field allows from
 * this package. Both methods make the same single call.
 */
package com.dalberix.common.http;

import com.loopj.android.http.PersistentCookieStore;

/**
 * Gives ApiClient's client the app's cookie store, which holds the organisation session.
 */
public final class CookieUtils {

	public static void applyCookieStore(PersistentCookieStore cookieStore) {
		ApiClient.client.setCookieStore(cookieStore);
	}

	/**
	 * Called after a login, so later requests carry the new session.
	 */
	public static void syncCookieStore(PersistentCookieStore cookieStore) {
		applyCookieStore(cookieStore);
	}
}
