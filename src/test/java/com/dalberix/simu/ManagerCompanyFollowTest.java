/*
 * Follows and unfollows a manager and a company from their detail screens, and checks that the
 * Care tab's list reflects each change. followInDetail opens the Care tab's list once per test
 * through a kept controller. It then pauses the main activity, starts the detail, waits for the
 * follow button's state and taps it. careShows finishes the detail, resumes the main activity and
 * waits for the list to contain, or not contain, the name. The button's tag holds the state: "0"
 * means not followed and "1" means followed, with a matching icon and toast.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;
import com.dalberix.simu.ui.care.CareFragment;
import com.dalberix.simu.ui.widget.TitleBarLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Following managers and companies: the detail's title-bar button follows and unfollows, the
 * server keeps the state, and the Care tab's list, marked stale, shows the change on return.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerCompanyFollowTest {

	/**
	 * Kept across both calls of one test, so the second call reuses the open Care list instead of
	 * building a new main activity.
	 */
	private ActivityController<MainActivity> main;
	private Activity detail;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** A view of the Care tab (its ids repeat on the home page). */
	private View care(int id) {
		for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CareFragment) {
				return fragment.getView().findViewById(id);
			}
		}
		return null;
	}

	/** Opens the Care tab's list once, covers it with the detail and taps the follow button there. */
	private ImageButton followInDetail(int careTab, int careList, Intent intent, String tag) throws Exception {
		// Only the first call builds the main activity, switches to the Care tab and picks the
		// sub-tab.
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup();
			AppRun.idle(1000);
			main.get().findViewById(R.id.tab_care).performClick();
			AppRun.idle(500);
			main.get().findViewById(careTab).performClick();
			AppRun.idleUntil(() -> ((View) care(careList).getParent()).isShown());
		}
		// Pausing the main activity before the detail opens mirrors leaving it, so the resume in
		// careShows is where the stale list reloads.
		main.pause();
		detail = AppRun.start(intent);
		ImageButton follow = ((TitleBarLayout) detail.findViewById(R.id.title_bar)).getRightImageBtn();
		// The tag is null until the follow state arrives, so it is compared only after it is set.
		AppRun.idleUntil(() -> follow.getTag() != null);
		assertEquals(tag, follow.getTag());
		follow.performClick();
		// The wait ends once the tag leaves its starting value, for example going from "0" to "1".
		AppRun.idleUntil(() -> !tag.equals(follow.getTag()));
		return follow;
	}

	/** Goes back from the detail to the Care tab; tells whether its list shows name, once that is as expected. */
	private boolean careShows(int list, String name, boolean expected) throws Exception {
		// The detail is finished before the resume, so the Care list reloads while the main
		// activity is in front.
		detail.finish();
		main.resume();
		AppRun.idleUntil(() -> AppRun.texts(care(list)).contains(name) == expected);
		return AppRun.texts(care(list)).contains(name);
	}

	@Test
	public void managerFollowFlipsTheButtonAndReachesTheCareListBothWays() throws Exception {
		// The same intent is used for both calls, so the unfollow acts on the manager that was
		// just followed.
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), ManagerDetailActivity.class).putExtra("MANAGER_ID", "2");
		ImageButton follow = followInDetail(R.id.text_manager, R.id.list_manager, detail, "0");
		assertEquals("1", follow.getTag());
		// The icon is checked through the resource id the drawable was created from.
		assertEquals(R.drawable.ic_followed, shadowOf(follow.getDrawable()).getCreatedFromResId());
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertTrue(careShows(R.id.list_manager, "陈思远", true));

		follow = followInDetail(R.id.text_manager, R.id.list_manager, detail, "1");
		assertEquals("0", follow.getTag());
		assertEquals(R.drawable.ic_not_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertFalse(careShows(R.id.list_manager, "陈思远", false));
	}

	@Test
	public void companyFollowFlipsTheButtonAndReachesTheCareListBothWays() throws Exception {
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("COMPANY_ID", "1302");
		ImageButton follow = followInDetail(R.id.text_company, R.id.list_company, detail, "0");
		assertEquals("1", follow.getTag());
		assertEquals(R.drawable.ic_followed, shadowOf(follow.getDrawable()).getCreatedFromResId());
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertTrue(careShows(R.id.list_company, "景泓资产", true));

		follow = followInDetail(R.id.text_company, R.id.list_company, detail, "1");
		assertEquals("0", follow.getTag());
		assertEquals(R.drawable.ic_not_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertFalse(careShows(R.id.list_company, "景泓资产", false));
	}
}
