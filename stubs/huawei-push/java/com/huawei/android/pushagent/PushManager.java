// Stand-in for Huawei push agent com.huawei.android.pushagent.PushManager (not served by Maven Central).
// Plain: tags are kept here (getTags), not reported anywhere.
package com.huawei.android.pushagent;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushManager {
	private static final Map<String, String> tags = new HashMap<String, String>();

	public static void setTags(Context context, Map<String, String> newTags) {
		tags.putAll(newTags);
	}

	public static Map<String, String> getTags(Context context) {
		return new HashMap<String, String>(tags);
	}
}
