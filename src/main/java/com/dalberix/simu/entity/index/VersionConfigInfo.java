/*
 * Upgrade settings: the latest version and APK, a title and text, plus an upgrade mode int.
 */
package com.dalberix.simu.entity.index;

public class VersionConfigInfo {
    public String latest_version;
    public String latest_apk;
    public String upgrade_title;
    public String upgrade_text;
    public int upgrade; // 1 强制更新
}
