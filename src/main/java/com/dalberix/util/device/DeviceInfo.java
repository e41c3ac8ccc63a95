/*
 * Plain holder of device identifier strings, filled field by field within its package.
 */
package com.dalberix.util.device;

/**
 * The device ids that DeviceUtils collects; sent as JSON in the device report's "ext" field.
 */
class DeviceInfo {
	String imei;
	String macAddress;
	String androidId;
	String serial;
	String installationId;
}
