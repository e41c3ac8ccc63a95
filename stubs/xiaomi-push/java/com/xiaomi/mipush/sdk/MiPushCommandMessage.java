// Stand-in for Xiaomi MiPush SDK com.xiaomi.mipush.sdk.MiPushCommandMessage (not served by Maven Central): the
// result of a command such as "register" or "set-alias" (0 = success).
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
	String command;
	long resultCode;
	/**
	 * SDK has getReason(); here only toString reads it.
	 */
	String reason;

	public String getCommand() {
		return command;
	}

	public long getResultCode() {
		return resultCode;
	}

	@Override
	public String toString() {
		return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason + "}";
	}
}
