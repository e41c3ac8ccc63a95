// Stand-in for Umeng analytics 5.x com.umeng.analytics.AnalyticsConfig: plain, the key is not used.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
	public static void setAppkey(Context context, String appKey) {
	}
}
