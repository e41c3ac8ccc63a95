// Stand-in for Huawei push agent com.huawei.android.pushagent.api.PushEventReceiver (not served by Maven Central):
// a plain BroadcastReceiver handing the intent's content to the overridden callbacks, with the intent's extras
// as the Bundle. Intent extras: "hw_token" (String) -> onToken; "hw_msg" (byte[]) -> onPushMsg;
// "hw_event" (String, a PushReceiver.Event name) -> onEvent.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
		if (extras.containsKey("hw_token"))
			onToken(context, extras.getString("hw_token"), extras);
		if (extras.containsKey("hw_msg"))
			onPushMsg(context, extras.getByteArray("hw_msg"), extras);
		if (extras.containsKey("hw_event"))
			onEvent(context, PushReceiver.Event.valueOf(extras.getString("hw_event")), extras);
	}

	public void onToken(Context context, String token, Bundle extras) {
	}

	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		return false;
	}

	public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
	}
}
