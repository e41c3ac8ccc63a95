/*
 * Covers the launch path and the main screen's tabs. The launch tests start the launcher and wait
 * past the splash. They branch on the SHOW_GUIDE_PAGE preference, which is absent on a first run
 * and read with a default of true. The tab tests start the main activity directly. shown asserts
 * that at most one fragment is visible, so a tab switch that leaves two fragments visible fails.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dalberix.simu.ui.activity.GuidePageActivity;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.simu.ui.care.CareFragment;
import com.dalberix.simu.ui.care.HomePageFragment;
import com.dalberix.simu.ui.care.LatestNewsFragment;
import com.dalberix.simu.ui.care.MineFragment;
import com.dalberix.util.PrefsUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch through splash and guide pages, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void firstRunShowsTheGuidePagesWhoseLastButtonOpensMain() throws Exception {
		AppRun.launch();
		// The 2.5 s idle lets the splash's delay pass before the next activity is read.
		AppRun.idle(2500);
		Activity guide = AppRun.next();
		assertTrue(guide instanceof GuidePageActivity);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_page_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// The guide has three pages, and only the last page's layout, index 2, leads on to the
		// main screen.
		pager.setCurrentItem(2);
		AppRun.idle(300);
		guide.findViewById(R.id.guide_page_layout).performClick();
		assertTrue(AppRun.next() instanceof MainActivity);
		assertTrue(guide.isFinishing());
		// After the guide, the flag reads false even with a default of true, so the guide is not
		// shown again.
		assertFalse(PrefsUtils.getBoolean(guide, "SHOW_GUIDE_PAGE", true));
	}

	@Test
	public void laterRunGoesStraightToMain() throws Exception {
		// Setting the flag to false ahead of launch stands for any run after the first.
		PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "SHOW_GUIDE_PAGE", false);
		AppRun.launch();
		AppRun.idle(2500);
		assertTrue(AppRun.next() instanceof MainActivity);
	}

	private static Fragment shown(FragmentActivity activity) {
		Fragment shown = null;
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment != null && fragment.isVisible()) {
				assertEquals(null, shown);
				shown = fragment;
			}
		}
		return shown;
	}

	@Test
	public void eachTabShowsItsFragment() throws Exception {
		MainActivity main = (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.idle(1000);
		assertEquals(HomePageFragment.class, shown(main).getClass());
		// The arrays are read in parallel. Ending on the home tab checks that going back to it
		// also works.
		int[] tabs = { R.id.tab_news, R.id.tab_care, R.id.tab_me, R.id.tab_home_page };
		Class<?>[] fragments = { LatestNewsFragment.class, CareFragment.class, MineFragment.class, HomePageFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			AppRun.idle(500);
			assertEquals(fragments[i], shown(main).getClass());
			assertTrue(main.findViewById(tabs[i]).isSelected());
		}
	}

	@Test
	public void requestTabExtraOpensThatTab() throws Exception {
		// REQUEST_TAB 2 must open the Care tab. The home page is added first, so Care is fragment
		// 1.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("REQUEST_TAB", 2);
		MainActivity main = (MainActivity) AppRun.start(intent);
		AppRun.idle(500);
		assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof CareFragment);
		assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());
		// the home page, added first, is hidden under the requested tab
		assertFalse(main.getSupportFragmentManager().getFragments().get(0).isVisible());
		assertTrue(main.findViewById(R.id.tab_care).isSelected());
	}
}
