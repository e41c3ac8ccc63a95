/*
 * Chooses a push vendor by device brand: a brand of huawei, in any letter case, uses the Huawei
 * helper, and every other brand uses the Xiaomi helper. Registration and alias setup both catch
 * any exception and forward it to CrashReporter with a note instead of letting it propagate.
 */
package com.dalberix.simu.service.push;

import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.service.push.huawei.HuaweiPushHelper;
import com.dalberix.simu.service.push.xiaomi.MiPushHelper;

public class PushHelper {
    public static void registerPush() {
        try {
            if (isHuawei()) {
                HuaweiPushHelper.registerHuawei();
            } else {
                MiPushHelper.registerPush();
            }
        } catch (Exception e) {
            // isHuawei is evaluated again here so that the note records which branch was taken.
            CrashReporter.reportCrash(e, "register push service failed.[isHuawei=" + isHuawei() + "]");
        }
    }

    public static void setUserAlias() {
        try {
            if (isHuawei()) {
                HuaweiPushHelper.setDeviceIdTag();
            } else {
                MiPushHelper.refreshDeviceAlias();
            }
        } catch (Exception e) {
            CrashReporter.reportCrash(e, "set user id as alias failed");
        }
    }

    private static boolean isHuawei() {
        return DeviceUtils.getBrand().toLowerCase().equals("huawei");
    }

}
