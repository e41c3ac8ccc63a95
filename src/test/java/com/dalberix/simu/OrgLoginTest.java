/*
 * Checks organisation login. A right password must close the login screen, store the user id, web
 * token and start time, and turn the Me tab into the org home. Empty fields and a wrong password
 * must be refused with their messages. restartAfterDays simulates a new process with an aged start
 * time, so checkSession keeps the session at 6 days and clears token and cookie at 8.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.dalberix.simu.session.UserSession;
import com.dalberix.simu.ui.activity.OrgLoginActivity;
import com.dalberix.simu.ui.care.MineFragment;
import com.dalberix.simu.ui.care.OrgFragment;
import com.dalberix.util.PrefsUtils;
import com.loopj.android.http.PersistentCookieStore;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An organisation logs in from the Me tab; the session is kept 7 days. */
@RunWith(RobolectricTestRunner.class)
public class OrgLoginTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static SimuApplication app() {
		return SimuApplication.getInstance();
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog also reads as empty, so a message from an earlier attempt cannot
		// match after its dialog closes.
		return dialog == null || !dialog.isShowing() ? "" : AppRun.texts(dialog.getWindow().getDecorView()).toString();
	}

	/** Tries to log in; true once the latest dialog shows the message. */
	private static boolean tryLogin(Activity login, String user, String password, String message) throws Exception {
		((EditText) login.findViewById(R.id.c_edit_user)).setText(user);
		((EditText) login.findViewById(R.id.c_edit_pass)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		AppRun.idle(500);
		// The fixed idle comes first, so the dialog from this submit has a chance to replace the
		// previous one before polling starts.
		AppRun.idleUntil(() -> dialogText().contains(message));
		return dialogText().contains(message);
	}

	@Test
	public void theRightPasswordStoresTheSessionAndTheMeTabBecomesTheOrgHome() throws Exception {
		Fragment mine = AppRun.tab(R.id.tab_me);
		assertTrue(mine instanceof MineFragment);
		mine.getView().findViewById(R.id.ll_menu_jz_manager).performClick();
		AppRun.idle(500);
		final Activity login = AppRun.next();
		assertTrue(login instanceof OrgLoginActivity);
		AppRun.idle(500);
		// An empty expected message matches at once, so this call only submits. Success is judged
		// by the screen finishing below.
		tryLogin(login, "hengyuan", "hy123456", "");
		AppRun.idleUntil(() -> login.isFinishing());
		AppRun.idle(1000);
		assertTrue(login.isFinishing());
		assertTrue(app().isLoggedIn());
		// The stub gives hengyuan user id 55.
		assertEquals(55, app().getSessionManager().getUserId());
		// Login must save a non-empty web token and a start time from within the last 10 seconds.
		assertFalse(PrefsUtils.getString(app(), "SP_WEB_QTSTR").isEmpty());
		assertTrue(System.currentTimeMillis() - PrefsUtils.getLong(app(), "SP_START_TIME") < 10000);
		Fragment shown = null;
		// Keeps the last visible fragment in the manager, which must be the org home.
		for (Fragment f : mine.getFragmentManager().getFragments()) {
			shown = f != null && f.isVisible() ? f : shown;
		}
		assertTrue(shown instanceof OrgFragment);
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefusedWithTheirMessages() throws Exception {
		final Activity login = AppRun.start(new android.content.Intent(app(), OrgLoginActivity.class));
		AppRun.idle(500);
		assertTrue(tryLogin(login, "", "hy123456", "登录名不能为空"));
		assertTrue(tryLogin(login, "hengyuan", "", "密码不能为空"));
		assertTrue(tryLogin(login, "hengyuan", "hy654321", "用户名或密码错误"));
		assertFalse(login.isFinishing());
		assertFalse(app().isLoggedIn());
		// The typed user name is kept even after a refused login.
		assertEquals("hengyuan", PrefsUtils.getString(app(), "org_uname", ""));
	}

	/** The app starting again (a new process) with the saved login this many days old. */
	private static void restartAfterDays(int days) throws Exception {
		// Clearing the static instance through reflection forces checkSession to rebuild the
		// session from stored prefs, as on a cold start.
		Field instance = UserSession.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// The start time is moved back by days times 86400000 ms, the length of a day; for
		// example, 6 gives 518400000 ms.
		PrefsUtils.putLong(app(), "SP_START_TIME", System.currentTimeMillis() - days * 86400000L);
		app().checkSession();
	}

	private static boolean cookie(Context context) {
		// True when the stored cookies include web_qtstr.
		return new PersistentCookieStore(context).getCookies().toString().contains("web_qtstr");
	}

	@Test
	public void theSessionIsKeptSevenDaysAndClearedAfter() throws Exception {
		AppRun.login("jinghong", "jh123456");
		AppRun.idleUntil(() -> app().isLoggedIn());
		assertTrue(cookie(app()));
		// 6 days is inside the 7-day window, so the session and jinghong's user id 56 survive.
		restartAfterDays(6);
		assertTrue(app().isLoggedIn());
		assertEquals(56, app().getSessionManager().getUserId());
		// 8 days is past the window, so the login state, the saved token and the cookie must all
		// be cleared.
		restartAfterDays(8);
		assertFalse(app().isLoggedIn());
		assertEquals("", PrefsUtils.getString(app(), "SP_WEB_QTSTR"));
		assertFalse(cookie(app()));
	}
}
