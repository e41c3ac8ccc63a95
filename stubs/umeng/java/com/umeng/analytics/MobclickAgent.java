// Stand-in for Umeng analytics 5.x com.umeng.analytics.MobclickAgent (the served 6.0.1 jar fails under Robolectric
// and posts to Umeng's servers once it runs). Plain: nothing is sent anywhere. Each page visit and event is
// appended as one line to the app's file "mobclick_agent_cache", as the SDK caches them before an upload:
// "resume <activity class>", "pause <activity class> <ms shown>", "event <id>[ <label or map>]".
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MobclickAgent {
	private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

	public static void setDebugMode(boolean debug) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
		resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
		record(context, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Long at = resumedAt.remove(context.getClass().getName());
		record(context, "pause " + context.getClass().getName() + " " + (at == null ? 0 : SystemClock.elapsedRealtime() - at));
	}

	public static void onEvent(Context context, String id) {
		record(context, "event " + id);
	}

	public static void onEvent(Context context, String id, String label) {
		record(context, "event " + id + " " + label);
	}

	public static void onEvent(Context context, String id, Map<String, String> map) {
		record(context, "event " + id + " " + map);
	}

	// Nothing is ever sent, so there is nothing to flush.
	public static void flush(Context context) {
	}

	public static void onKillProcess(Context context) {
		resumedAt.clear();
	}

	private static synchronized void record(Context context, String line) {
		try (OutputStream out = context.openFileOutput("mobclick_agent_cache", Context.MODE_APPEND)) {
			out.write((line + "\n").getBytes(UTF_8));
		} catch (Exception e) {
			// like the SDK, never disturbs the app
		}
	}
}
