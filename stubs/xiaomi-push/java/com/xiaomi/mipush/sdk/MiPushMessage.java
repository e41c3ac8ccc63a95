// Stand-in for Xiaomi MiPush SDK com.xiaomi.mipush.sdk.MiPushMessage (not served by Maven Central): a pushed
// message's key/value extras.
package com.xiaomi.mipush.sdk;

import java.util.HashMap;
import java.util.Map;

public class MiPushMessage {
	final Map<String, String> extra = new HashMap<String, String>();

	public Map<String, String> getExtra() {
		return extra;
	}
}
