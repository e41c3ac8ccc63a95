// Stand-in for Huawei push agent com.huawei.android.pushagent.PushReceiver (not served by Maven Central): the
// receiver base and its event kinds.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;

public abstract class PushReceiver extends BroadcastReceiver {
	public enum Event {
		NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
	}
}
