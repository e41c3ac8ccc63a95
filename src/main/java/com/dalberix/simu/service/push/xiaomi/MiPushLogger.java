/*
 * Sends MiPush SDK log output to Logcat at debug level under the fixed tag MiPushRegister. Any tag
 * the SDK passes to setTag is discarded, so the tag never changes.
 */
package com.dalberix.simu.service.push.xiaomi;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

final class MiPushLogger implements LoggerInterface {
    private final static String TAG = "MiPushRegister";
    @Override
    public void setTag(String tag) {
        // ignore
    }

    @Override
    public void log(String content) {
        Log.d(TAG, content);
    }

    @Override
    public void log(String content, Throwable t) {
        Log.d(TAG, content, t);
    }
}
