/*
 * Reads the running app's own version name and version code from the package manager's record for
 * its own package name, and passes a failed lookup on to the caller as NameNotFoundException.
 */
package com.dalberix.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

public final class AppInfo {

	public static String getVersionName(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	public static int getVersionCode(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}
}
