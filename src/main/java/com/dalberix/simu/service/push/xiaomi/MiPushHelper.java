/*
 * Wraps MiPushClient calls: registration limited to the app's main process, installing
 * MiPushLogger for SDK logs, and setting the device id as the push alias. MiMessageReceiver calls
 * setDeviceAlias once registration succeeds.
 */
package com.dalberix.simu.service.push.xiaomi;

import android.app.ActivityManager;
import android.content.Context;

import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.SimuApplication;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushHelper {
    /**
     * 仅在主进程中注册小米推送，并设置推送SDK的日志输出。
     */
    public static void registerPush() {
        // Other processes of the app skip registration, but the logger below is installed in every
        // process that calls this method.
        if (isMainProcess(SimuApplication.getInstance())) {
            MiPushClient.registerPush(SimuApplication.getInstance(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }

        Logger.setLogger(SimuApplication.getInstance(), new MiPushLogger());
    }


    /**
     * Returns true when the running process whose pid equals this one is named exactly as the
     * package. A process named with a suffix, such as "pkg:push", does not match.
     */
    private static boolean isMainProcess(Context context){
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();

        for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses){

            if (processInfo.pid == myPid && packageName.equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    static public void setDeviceAlias() {
        // No alias is set when the device id is null or empty.
        String deviceId = DeviceUtils.getDeviceId(SimuApplication.getInstance());
        if (deviceId == null || deviceId.isEmpty()) {
            return;
        }

        MiPushClient.setAlias(SimuApplication.getInstance().getApplicationContext(), deviceId, "");
    }

    /**
     * Performs the same steps as setDeviceAlias and sends the current device id as the alias
     * again.
     */
    static public void refreshDeviceAlias() {
        String deviceId = DeviceUtils.getDeviceId(SimuApplication.getInstance());
        if (deviceId == null || deviceId.isEmpty()) {
            return;
        }

        MiPushClient.setAlias(SimuApplication.getInstance().getApplicationContext(), deviceId, "");
    }
}
