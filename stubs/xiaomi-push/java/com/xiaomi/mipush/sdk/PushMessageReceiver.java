// Stand-in for Xiaomi MiPush SDK com.xiaomi.mipush.sdk.PushMessageReceiver (not served by Maven Central): a plain
// BroadcastReceiver handing the intent's message to the overridden callbacks. Intent extras:
//   "mipush_type" (String): "register" -> onReceiveRegisterResult, "command" -> onCommandResult,
//     "arrived" -> onNotificationMessageArrived, "clicked" -> onNotificationMessageClicked,
//     "pass_through" -> onReceivePassThroughMessage;
//   for register/command: "mipush_command" (String, e.g. "set-alias"; "register" by default),
//     "mipush_result_code" (long, 0 = success), "mipush_reason" (String);
//   for messages: "mipush_extra" (Bundle of String values) becomes MiPushMessage.getExtra().
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra("mipush_type");
		if ("register".equals(type) || "command".equals(type)) {
			MiPushCommandMessage command = new MiPushCommandMessage();
			command.command = intent.hasExtra("mipush_command") ? intent.getStringExtra("mipush_command") : "register";
			command.resultCode = intent.getLongExtra("mipush_result_code", 0L);
			command.reason = intent.getStringExtra("mipush_reason");
			if ("register".equals(type))
				onReceiveRegisterResult(context, command);
			else
				onCommandResult(context, command);
			return;
		}
		MiPushMessage message = new MiPushMessage();
		Bundle extra = intent.getBundleExtra("mipush_extra");
		if (extra != null) {
			for (String key : extra.keySet())
				message.extra.put(key, extra.getString(key));
		}
		if ("arrived".equals(type))
			onNotificationMessageArrived(context, message);
		else if ("clicked".equals(type))
			onNotificationMessageClicked(context, message);
		else if ("pass_through".equals(type))
			onReceivePassThroughMessage(context, message);
	}

	public void onCommandResult(Context context, MiPushCommandMessage message) {
	}

	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	}

	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
	}

	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
	}

	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}
}
