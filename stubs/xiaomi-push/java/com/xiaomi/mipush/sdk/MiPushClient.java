// Stand-in for Xiaomi MiPush SDK com.xiaomi.mipush.sdk.MiPushClient (not served by Maven Central). Plain: no
// server is contacted; registration answers at once with a successful register result sent to the app's
// receiver (see PushMessageReceiver), and the aliases set are kept (getAllAlias).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {
	private static final List<String> aliases = new ArrayList<String>();

	public static void registerPush(Context context, String appId, String appKey) {
		Logger.log("registerPush " + appId);
		context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
				.putExtra("mipush_type", "register").putExtra("mipush_result_code", 0L));
	}

	/**
	 * The SDK reports a set-alias result to the receiver; this sends none and ignores category.
	 */
	public static void setAlias(Context context, String alias, String category) {
		if (!aliases.contains(alias))
			aliases.add(alias);
		Logger.log("setAlias " + alias);
	}

	public static List<String> getAllAlias(Context context) {
		return new ArrayList<String>(aliases);
	}
}
