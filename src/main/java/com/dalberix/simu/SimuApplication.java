/*
 * Application subclass that holds app-wide state: the singleton instance, a login flag, the cookie
 * store, an analytics tracker, cached fund menu items and the version name. onCreate sets up push,
 * analytics, the API version, crash handling and image loading, then calls checkSession.
 * checkSession sets the login flag from the stored session and loads cookies into CookieUtils.
 * initSession is the shared reset path that both checkSession and logout use.
 */
package com.dalberix.simu;

import android.app.Application;

import com.loopj.android.http.PersistentCookieStore;
import com.dalberix.common.http.CookieUtils;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.AppInfo;
import com.dalberix.util.LogUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.crash.CrashHandler;
import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.data.AnalyticsTracker;
import com.dalberix.simu.entity.search.FundMenuItemBean;
import com.dalberix.simu.service.push.PushHelper;
import com.dalberix.simu.session.UserSession;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class SimuApplication extends Application{

	/**
	 * Assigned in onCreate; getInstance returns null until then.
	 */
	private static SimuApplication instance;

	private List<FundMenuItemBean> fundMenuItems;
	
	private boolean upgradeChecked = false;
	private boolean loggedIn = false;
	public PersistentCookieStore cookieStore;
	
	private AnalyticsTracker tracker;
	private String cachedText = "";

	private String versionName = "";

	public static SimuApplication getInstance() {
		return instance;
	}

	/**
	 * Resets to logged out: it clears the stored user, reloads persisted cookies, removes the
	 * web_qtstr cookie and applies the store to CookieUtils.
	 */
	private void initSession() {
		loggedIn = false;
		getSessionManager().clearUser(getApplicationContext());
		cookieStore = new PersistentCookieStore(this);
		List<Cookie> cookies = cookieStore.getCookies();
		// drop the stored web_qtstr cookie
		for(Cookie item : cookies) {
			if(item.getName().equals("web_qtstr")) {
				cookieStore.deleteCookie(item);
				// Only the first cookie with that name is deleted.
				break;
			}
		}
		
		CookieUtils.applyCookieStore(cookieStore);
	}

	public void setFundMenuItems(List<FundMenuItemBean> fundMenuItems) {
		this.fundMenuItems = fundMenuItems;
	}

	public void setUpgradeChecked(boolean checked) {
		upgradeChecked = checked;
	}
	
	public boolean isLoggedIn() {
		return loggedIn;
	}	
	
	public List<FundMenuItemBean> getFundMenuItems() {
		return fundMenuItems;
	}

	public AnalyticsTracker getTracker() {
		return tracker;
	}

	/**
	 * Sets loggedIn from the session start time, then resets again when no web_qtstr value is
	 * stored. So a start time that has not expired, combined with an empty web_qtstr, still ends
	 * logged out.
	 */
	public void checkSession() {
		cookieStore = new PersistentCookieStore(this);
		if(getSessionManager().isStartTimeExpired()) {
			loggedIn = false;
			initSession();
		} else {
			loggedIn = true;
		}
		CookieUtils.applyCookieStore(cookieStore);
		
		if(StringUtils.isEmpty(getSessionManager().getWebQtStr()))
			initSession();
	}

	public void markLoggedIn() {
		loggedIn = true;
	}
	
	public void logout() {
		loggedIn = false;
		initSession();
	}

	/**
	 * The empty string means not read yet; if reading fails the field stays empty and the next
	 * call tries again.
	 */
	public String getVersionName() {
		if(versionName.isEmpty())
			try {
				versionName = AppInfo.getVersionName(this);
			} catch (Exception e) {
				CrashReporter.reportCrash(e, " application getVersionName");
			}
		return versionName;
	}

	public boolean isUpgradeChecked() {
		return upgradeChecked;
	}

	public UserSession getSessionManager() {
		return UserSession.getInstance(getApplicationContext());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.logDebug("appl1", "create");
		// instance is assigned first, so getInstance is non-null during every step that follows.
		instance = this;
		PushHelper.registerPush();
		tracker = new AnalyticsTracker(this);
		RequestBuilder.apiVersion = AppConfig.getVersion();
		CrashHandler.getInstance().init(this);
		ImageLoader.getLoader(getApplicationContext());
		checkSession();
	}
}
