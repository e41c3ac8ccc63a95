// Stand-in for Huawei push agent com.huawei.android.pushagent.api.PushManager (not served by Maven Central).
// Plain: no server is contacted, so no token is requested; the call just returns.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {
	public static void requestToken(Context context) {
	}
}
