/*
 * Follows and then unfollows fund 128491 from its detail screen while MainActivity stays open
 * underneath. It checks the follow button's tag, the toast, and the Care tab's fund list. detail
 * opens a fresh detail screen each time, so the button state comes from the server's answer.
 * reopenCare switches to the home tab and back so that the Care tab shows its reloaded list. The
 * test needs the stub server to start with this fund unfollowed.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Following and unfollowing from the fund detail, kept by the server, seen in the Care tab. */
@RunWith(RobolectricTestRunner.class)
public class FundFollowTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static Activity detail() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundDetailActivity.class);
		Activity a = AppRun.start(intent.putExtra("FUND_ID", "128491"));
		AppRun.idle(1500);
		return a;
	}

	/** Taps the follow button; returns its new state (tag "1" = followed) and the toast. */
	private static String tap(Activity detail) throws Exception {
		detail.findViewById(R.id.btn_care).performClick();
		AppRun.idle(1000);
		// Joins tag and toast text so a caller asserts both at once, such as "0" followed by the
		// unfollow toast.
		return detail.findViewById(R.id.btn_care).getTag() + " " + ShadowToast.getTextOfLatestToast();
	}

	/** Leaves the Care tab and opens it again, as a user does; returns its fund rows' texts. */
	private static String reopenCare(Activity main) throws Exception {
		main.findViewById(R.id.tab_home_page).performClick();
		AppRun.idle(300);
		main.findViewById(R.id.tab_care).performClick();
		AppRun.idle(1000);
		return AppRun.texts(main.findViewById(R.id.list_fund)).toString();
	}

	@Test
	public void followAndUnfollowFlipTheButtonAndTheCareList() throws Exception {
		Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.idle(500);
		main.findViewById(R.id.tab_care).performClick();
		AppRun.idle(1000);
		// ListView.getCount counts header and footer views too, so the 1 here need not be a fund
		// row.
		assertEquals(1, ((ListView) main.findViewById(R.id.list_fund)).getCount());
		Activity a = detail();
		assertEquals("0", a.findViewById(R.id.btn_care).getTag());
		assertEquals("1 关注成功", tap(a));
		// the bus marked the Care tab's fund list stale: it reloads when opened
		assertEquals("[澄明成长1号, 0.9204, 2025.03.28, 3.26%]", reopenCare(main));
		// The first detail is finished so the next one opens fresh and reads the follow state back
		// from the server.
		a.finish();
		a = detail();
		// the server kept the follow
		assertEquals("1", a.findViewById(R.id.btn_care).getTag());
		assertEquals("0 取消关注成功", tap(a));
		// After the unfollow, the Care list holds no row texts.
		assertEquals("[]", reopenCare(main));
	}
}
