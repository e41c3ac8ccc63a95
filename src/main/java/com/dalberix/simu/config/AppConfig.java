/*
 * Keeps app-wide settings in mutable static fields that start with defaults. applyConfig and
 * applyVersionInfo overwrite them at runtime from server-sent entities, and other code reads the
 * fields directly.
 */
package com.dalberix.simu.config;

import com.dalberix.simu.entity.AndroidConfig;
import com.dalberix.simu.entity.index.VersionConfigInfo;

public class AppConfig {

	private static String version = "1.1";
	public static String latestVersion = "";
	public static String latestVersionNote = "";
	public static String latestApk = "";

	public static int crashReport = 1;
	public static boolean progressDlgCancelable = true;
	public static String NETWORK_ERROR_TIP = "网络不给力，请检查网络后重试";

	public static int upgradeLevelA = 1;
	public static int upgradeLevelB = 2;
	public static int upgrade = 0;

	public static String upgradeTitle = "";
	public static String upgradeText = "";

	public static int latestNewsTime = 0;
	/**
	 * 604800 seconds is seven days.
	 */
	public static int sessionTtlSeconds = 604800;

	public static String getVersion() {
		return version;
	}


	public static void applyConfig(AndroidConfig config) {
		if (config != null) {
			crashReport = config.crash_report;
			// Any positive value enables cancelling, so 1 gives true, while 0 or -1 gives false.
			progressDlgCancelable = config.progress_dlg_cancelable > 0;
		}
	}


	/**
	 * The argument must be non-null, unlike in applyConfig. latestVersionNote and latestNewsTime
	 * are left unchanged.
	 */
	public static void applyVersionInfo(VersionConfigInfo versionConfigInfo) {
		latestApk = versionConfigInfo.latest_apk;
		latestVersion = versionConfigInfo.latest_version;
		upgrade = versionConfigInfo.upgrade;
		upgradeText = versionConfigInfo.upgrade_text;
		upgradeTitle = versionConfigInfo.upgrade_title;
	}
}
