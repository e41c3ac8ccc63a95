/*
 * Checks that the organisation session ends both ways, by the logout button and by a server call
 * made with no session cookie. Each test logs in first and waits for the application to report it.
 * backToTheInvestorMeTab then waits until the Me tab shows the investor fragment. It also checks
 * that the login flag, the saved preference and the cookie are all gone. shown returns the first
 * visible fragment, or null if none is visible.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalberix.simu.ui.care.MineFragment;
import com.dalberix.simu.ui.care.OrgFragment;
import com.dalberix.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving the organisation account, by the button or when the server says the session expired. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Before
	public void login() throws Exception {
		AppRun.login("hengyuan", "hy123456");
		// Tests start only once the login has taken effect, so a slow login can't pass as a
		// logout.
		AppRun.idleUntil(() -> app().isLoggedIn());
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static SimuApplication app() {
		return SimuApplication.getInstance();
	}

	private static Fragment shown(FragmentActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f != null && f.isVisible()) {
				return f;
			}
		}
		return null;
	}

	/** Waits until the Me tab shows the investor's page again; checks the session is gone. */
	private static void backToTheInvestorMeTab(FragmentActivity main) throws Exception {
		AppRun.idleUntil(() -> shown(main) instanceof MineFragment);
		assertTrue(shown(main) instanceof MineFragment);
		assertFalse(app().isLoggedIn());
		// The logout must clear the stored session string to an empty value and remove the cookie;
		// a leftover in either would keep the session alive.
		assertEquals("", PrefsUtils.getString(app(), "SP_WEB_QTSTR"));
		assertFalse(app().cookieStore.getCookies().toString().contains("web_qtstr"));
	}

	@Test
	public void theLogoutButtonReturnsToTheInvestorMeTab() throws Exception {
		Fragment home = AppRun.tab(R.id.tab_me);
		assertTrue(home instanceof OrgFragment);
		home.getView().findViewById(R.id.btn_logout).performClick();
		backToTheInvestorMeTab(home.getActivity());
	}

	@Test
	public void anExpiredSessionOnTheHomeCallLogsOut() throws Exception {
		// With the cookies cleared, the next call carries no session, and the test expects the app
		// to treat that as expired.
		app().cookieStore.clear();
		FragmentActivity main = AppRun.tab(R.id.tab_me).getActivity();
		backToTheInvestorMeTab(main);
		// The organisation fragment stays in the manager; it is only no longer the one shown.
		assertTrue(main.getSupportFragmentManager().getFragments().toString().contains("OrgFragment"));
	}
}
