/*
 * Keeps the logged-in user's identity and the device-report state in one lazily created instance,
 * loaded from preferences on first access and written back by every setter. Two stores are used: a
 * SharedPreferences file named simuquan_app holds the device report time and the app version
 * recorded with it. PrefsUtils keys hold the mobile number, login string, user id, company id and
 * start time. The first getInstance call needs a Context; later calls return the same object and
 * ignore the argument.
 */
package com.dalberix.simu.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalberix.util.PrefsUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.config.AppConfig;

public class UserSession {
    private static UserSession instance = null;

    /**
     * Time value passed to setDeviceReported; any value above 0 counts as reported, and 0 means
     * not reported.
     */
    private long deviceReportedAt = 0;
    /**
     * App version recorded with the device report; isDeviceReportValid compares it with the
     * running version.
     */
    private String appVersion = "1.0";
    private String webQtStr = "";
    private String mobile = "";
    private long userId = 0;
    private long compId = 0;
    /**
     * Set to the current time in milliseconds by saveUser and read by isStartTimeExpired.
     */
    private long startTime = 0;


    private UserSession() {

    }


    /**
     * Loading happens only on the first call. If loading throws, the exception is swallowed, the
     * remaining fields keep their defaults, and the instance is still cached and returned, so
     * loading is never retried.
     */
    public static UserSession getInstance(Context context) {
        if (instance == null) {
            instance = new UserSession();
            try {

                SharedPreferences sharedPreferences = context.getSharedPreferences("simuquan_app", Context.MODE_PRIVATE);
                instance.deviceReportedAt = sharedPreferences.getLong("device_reported", 0);
                instance.appVersion = sharedPreferences.getString("", "1.0");
                instance.userId = PrefsUtils.getLong(context, "SP_USER_ID", 0);
                instance.compId = PrefsUtils.getLong(context, "SP_COMP_ID", 0);
                instance.mobile = PrefsUtils.getString(context, "SP_UINFO_MOBILE", "");
                instance.webQtStr = PrefsUtils.getString(context, "SP_WEB_QTSTR");
                instance.startTime = PrefsUtils.getLong(context, "SP_START_TIME");

                // 已有保存的登录串时通知应用
                if (!StringUtils.isEmpty(instance.webQtStr)) {
                    SimuApplication.getInstance().markLoggedIn();
                }
            } catch (Exception e) {
            }
        }

        return instance;
    }

    /**
     * Writes only the two device report fields to the simuquan_app file with a synchronous commit.
     * It returns false only when an exception is thrown, since the return value of commit is
     * ignored.
     */
    private boolean saveToPrefs(Context context) {
        boolean result = false;
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("simuquan_app", Context.MODE_PRIVATE).edit();
            editor.putLong("device_reported", deviceReportedAt);
            editor.putString("", appVersion);
            editor.commit();
            result = true;
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Stamps a new start time, so a successful login restarts the session expiry window. If a
     * preference write throws, false is returned, and the mobile number, user id, login string and
     * company id in memory keep their previous values.
     */
    public Boolean saveUser(Context context, String mobile, String webQtStr, long userId, long compId) {
        Boolean result = false;
        try {
            PrefsUtils.putString(context, "SP_UINFO_MOBILE", mobile);
            PrefsUtils.putString(context, "SP_WEB_QTSTR", webQtStr);
            PrefsUtils.putLong(context, "SP_USER_ID", userId);
            PrefsUtils.putLong(context, "SP_COMP_ID", compId);
            this.startTime = System.currentTimeMillis();
            PrefsUtils.putLong(context, "SP_START_TIME", this.startTime);
            this.mobile = mobile;
            this.userId = userId;
            this.webQtStr = webQtStr;
            this.compId = compId;
            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public String getWebQtStr() {
        return this.webQtStr;
    }

    /**
     * Updates memory and preferences immediately, using the application instance as the context;
     * setCompId works the same way.
     */
    public void setUserId(long userId) {
        this.userId = userId;
        PrefsUtils.putLong(SimuApplication.getInstance(), "SP_USER_ID", this.userId);
    }

    /**
     * Both values are persisted together so that isDeviceReportValid can later tell whether the
     * report was made under the current app version.
     */
    public void setDeviceReported(Context context, long deviceReported, String appVersion) {
        this.deviceReportedAt = deviceReported;
        this.appVersion = appVersion;
        this.saveToPrefs(context);
    }

    public long getUserId() {
        return this.userId;
    }

    /**
     * Clearing the time makes isDeviceReported and isDeviceReportValid return false; the recorded
     * version is rewritten unchanged.
     */
    public void resetDeviceReported(Context context) {
        this.deviceReportedAt = 0;
        this.saveToPrefs(context);
    }

    public void setCompId(long compId) {
        this.compId = compId;
        PrefsUtils.putLong(SimuApplication.getInstance(), "SP_COMP_ID", this.compId);
    }

    public long getCompId() {
        return this.compId;
    }

    /**
     * Only userId and webQtStr are cleared; mobile and compId are kept. The result reflects only
     * saveToPrefs.
     */
    public boolean clearUser(Context context) {
        this.userId = 0;
        this.webQtStr = "";
        PrefsUtils.putString(context, "SP_WEB_QTSTR", webQtStr);
        PrefsUtils.putLong(context, "SP_USER_ID", userId);
        return this.saveToPrefs(context);
    }

    public boolean isDeviceReported() {
        return this.deviceReportedAt > 0;
    }

    /**
     * Example: a positive report time with stored version 2.1 and running version 2.1 gives true;
     * after an upgrade to 2.2 it gives false until setDeviceReported stores the new version.
     */
    public boolean isDeviceReportValid() {
        return this.deviceReportedAt > 0 && this.appVersion.equals(SimuApplication.getInstance().getVersionName());
    }

    // 启动时间加上配置的有效秒数是否已过
    public boolean isStartTimeExpired() {
        // Example: with sessionTtlSeconds 3600, this turns true 3,600,000 ms after startTime. With
        // startTime 0 it is effectively always true.
        return this.startTime + AppConfig.sessionTtlSeconds * 1000 <= System.currentTimeMillis();
    }
}
