// Stand-in for Xiaomi MiPush SDK com.xiaomi.mipush.sdk.Logger (not served by Maven Central): MiPushClient's
// calls are logged through the app's logger once it is set.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
	private static LoggerInterface logger;

	public static void setLogger(Context context, LoggerInterface newLogger) {
		logger = newLogger;
	}

	static void log(String content) {
		if (logger != null)
			logger.log(content);
	}
}
