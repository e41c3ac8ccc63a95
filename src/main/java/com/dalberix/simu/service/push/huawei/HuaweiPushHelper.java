/*
 * Registers with the Huawei push service and attaches tags to this device: a fixed VENDOR tag at
 * registration and, in a separate call, the device id as a DEVICE_ID tag.
 */
package com.dalberix.simu.service.push.huawei;

import com.huawei.android.pushagent.api.PushManager;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.SimuApplication;

import java.util.HashMap;

public class HuaweiPushHelper {
    public static void registerHuawei() {
        HashMap<String, String> tags = new HashMap<>();
        tags.put("VENDOR", "HUAWEI");
        // The token request and the tag update use two different PushManager classes from the
        // Huawei push library, one in the api subpackage and one directly in the pushagent
        // package.
        PushManager.requestToken(SimuApplication.getInstance().getApplicationContext());
        com.huawei.android.pushagent.PushManager.setTags(SimuApplication.getInstance().getApplicationContext(), tags);
    }

    /**
     * 把device id作为tag上报给推送平台
     */
    public static void setDeviceIdTag() {
        String deviceId =  DeviceUtils.getDeviceId(SimuApplication.getInstance());
        // A null or empty device id sends no tag at all rather than an empty one.
        if (deviceId != null && !deviceId.isEmpty()) {
            HashMap<String, String> tags = new HashMap<>();
            tags.put("DEVICE_ID", deviceId);
            com.huawei.android.pushagent.PushManager.setTags(SimuApplication.getInstance().getApplicationContext(), tags);
        }
    }



}
