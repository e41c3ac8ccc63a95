/*
 * Builds one device identifier by trying sources in a fixed order, and gathers the same sources
 * into a JSON object. getDeviceId takes the first usable source and adds a one-letter prefix that
 * names its kind. getDeviceInfoJson fills each non-empty field of a DeviceInfo and serializes it
 * with Gson. The IMEI, MAC and Android ID readers swallow exceptions and return "", and the last
 * fallback comes from the file kept by InstallationId.
 */
package com.dalberix.util.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

public class DeviceUtils {
	
	public static String getAndroidId(Context context) {
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// A null result becomes "", so callers only need to check the length.
			androidId = androidId != null ? androidId : "";
		} catch (Exception e) {
		}
		return androidId;
	}

	/**
	 * 依次尝试IMEI、MAC地址、ANDROID_ID、序列号、安装ID，生成带类型前缀的设备标识
	 */
	public static String getDeviceId(Context context) {
		String deviceId = "";
		String imei = getImei(context);
		// An empty IMEI, or one made only of zeros, falls through to the MAC address.
		if (isNotAllZeros(imei)) {
			deviceId = "a" + imei;
		} else {
			String macAddress = getMacAddress(context);
			if (macAddress != null && macAddress.length() > 0) {
				deviceId = "b" + macAddress;
			} else {
				String androidId = getAndroidId(context);
				// One fixed value is rejected here and treated like a missing id;
				// getDeviceInfoJson does not reject it.
				if (androidId != null && androidId.length() > 0
						&& !androidId.equals("9774d56d682e549c")) {
					deviceId = "c" + androidId;
				} else {
					String serial = getSerial();
					if (serial != null && serial.length() > 0) {
						deviceId = "d" + serial;
					} else {
						// This last fallback can throw RuntimeException from InstallationId when
						// the file cannot be created or read.
						deviceId = "e" + getInstallationId(context);
					}
				}
			}
		}
		return deviceId;
	}
	
	/**
	 * 获取设备信息的json字符串
	 */
	public static String getDeviceInfoJson(Context context) {
		// Unlike getDeviceId, this collects every available id. Empty ones are left unassigned.
		DeviceInfo deviceInfo = new DeviceInfo();
		String imei = getImei(context);
		if (isNotAllZeros(imei)) {
			deviceInfo.imei = imei;
		}

		String macAddress = getMacAddress(context);
		if (macAddress != null && macAddress.length() > 0) {
			deviceInfo.macAddress = macAddress;
		}

		String androidId = getAndroidId(context);
		if (androidId != null && androidId.length() > 0) {
			deviceInfo.androidId = androidId;
		}

		String serial = getSerial();
		if (serial != null && serial.length() > 0) {
			deviceInfo.serial = serial;
		}

		String installationId = getInstallationId(context);
		if (installationId != null && installationId.length() > 0) {
			deviceInfo.installationId = installationId;
		}
		String deviceInfoJson = "";
		try {
				Gson gson = new Gson();
				deviceInfoJson = gson.toJson(deviceInfo);
		} catch (Exception e) {
		}
		return deviceInfoJson;
	}

	public static String getImei(Context context) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Failures such as a SecurityException when the phone permission is missing are caught
			// below and leave "".
			imei = telephonyManager.getDeviceId();
			imei = imei != null ? imei : "";
		} catch (Exception e) {
		}
		return imei;
	}

	public static String getInstallationId(Context context) {
		return InstallationId.getInstallationId(context);
	}

	/**
	 * 字符串非空且含有非"0"字符时返回true
	 */
	private static boolean isNotAllZeros(String deviceId) {
		// For example, "000" returns false and "0a0" returns true at the first non-'0' character.
		if (deviceId == null || deviceId.length() == 0) return false;
		boolean allZeros = true;
		for (int index = 0; index < deviceId.length(); index++) {
			if (deviceId.charAt(index) != '0') {
				allZeros = false;
				break;
			}
		}
		return !allZeros;
	}

	/**
	 * 获取WLAN的MAC地址，失败时返回""
	 */
	public static String getMacAddress(Context context) {
		String macAdress = "";
		try {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// A null connection info makes the next line throw, which the catch turns into "".
			WifiInfo info = wifi.getConnectionInfo();
			macAdress = info.getMacAddress();
			macAdress = macAdress != null ? macAdress : "";
		} catch (Exception e) {
		}
		return macAdress;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getSerial() {
		return Build.SERIAL;
	}
}
