/*
 * Reports whether the connectivity service has an active network that is also available.
 */
package com.dalberix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getConnectivityManager(context).getActiveNetworkInfo();
		// With no active network the info is null, which counts as unavailable.
		return info != null && info.isAvailable();

	}
	
	private static ConnectivityManager getConnectivityManager(Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
