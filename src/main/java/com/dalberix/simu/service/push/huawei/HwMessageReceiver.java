/*
 * Receives Huawei push callbacks for events, tokens and messages but acts on none of them.
 * onPushMsg returns false for every message, and the token requested by registerHuawei is not
 * stored here.
 */
package com.dalberix.simu.service.push.huawei;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

public class HwMessageReceiver extends PushEventReceiver {
    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle bundle) {
    }

    @Override
    public void onToken(Context context, String token, Bundle bundle)
    {

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle)
    {
        return false;
    }
}
