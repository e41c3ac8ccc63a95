/*
 * Holds app settings: int crash_report, cancelable and scale-array fields, plus version, APK link
 * and release notes text.
 */
package com.dalberix.simu.entity;

public class AndroidConfig {
	// app配置
	public int crash_report = 0;
	public String latest_version;
	public String latest_apk = "";
	public int progress_dlg_cancelable = 1;
	public int enable_scale_array = 0;
	public String apk_release_notes = "";
}
