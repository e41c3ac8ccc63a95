// Stand-in for Xiaomi MiPush SDK com.xiaomi.channel.commonutils.logger.LoggerInterface (not served by Maven Central).
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
	void setTag(String tag);

	void log(String content);

	void log(String content, Throwable t);
}
