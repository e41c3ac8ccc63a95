// Stand-in for Umeng analytics 5.x com.umeng.analytics.MobclickAgent (the served 6.0.1 jar fails under Robolectric
// and posts to Umeng's servers once it runs). Plain: nothing is sent anywhere. Each page visit and event is
// appended as one line to the app's file "mobclick_agent_cache", as the SDK caches them before an upload:
// "resume <activity class>", "pause <activity class>", "event <id>[ <label or map>]".
package com.umeng.analytics;

import android.content.Context;

import java.io.OutputStream;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MobclickAgent {

	/**
	 * The SDK turns on its log output here; this stub ignores the flag.
	 */
	public static void setDebugMode(boolean debug) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
		record(context, "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		record(context, "pause " + context.getClass().getName());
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

	/**
	 * The SDK saves session data here before the process dies; this does nothing.
	 */
	public static void onKillProcess(Context context) {
	}

	private static synchronized void record(Context context, String line) {
		try (OutputStream out = context.openFileOutput("mobclick_agent_cache", Context.MODE_APPEND)) {
			out.write((line + "\n").getBytes(UTF_8));
		} catch (Exception e) {
			// like the SDK, never disturbs the app
		}
	}
}
