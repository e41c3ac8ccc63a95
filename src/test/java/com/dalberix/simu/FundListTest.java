/*
 * Drives the fund lists opened from the home page's topic and strategy grids against the stub
 * server. It covers the first page size, pull-up paging until a short page ends the list, opening
 * a fund, the filter popup that switches the shown return period, and recovery from a failed first
 * load. open starts MainActivity, taps a grid item and returns the list screen that AppRun.next
 * reports. AppRun.pullUp drags the given view and returns the pull label's text, which tells a
 * loading pull from one that only bounces back.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic's or strategy's fund list, its paging and its shown-field filter. */
@RunWith(RobolectricTestRunner.class)
public class FundListTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** Opens the home page and taps item i of the given grid; returns the fund list it opens. */
	private static Activity open(int grid, int i) throws Exception {
		Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.idle(1500);
		GridView view = (GridView) main.findViewById(grid);
		// Position and id are both i.
		view.performItemClick(view.getChildAt(i), i, i);
		AppRun.idle(300);
		Activity list = AppRun.next();
		// The list screen gets two seconds for its first page.
		AppRun.idle(2000);
		return list;
	}

	@Test
	public void topicListLoadsPagesOnPullUpUntilItEnds() throws Exception {
		Activity a = open(R.id.topic_gridview, 0);
		ListView list = (ListView) a.findViewById(R.id.list_fund);
		assertTrue(AppRun.texts(a.findViewById(R.id.title_bar)).contains("今年最赚"));
		// A full first page is 20 rows.
		assertEquals(20, list.getAdapter().getCount());
		// the first page's answer names the period each row's percent covers
		assertTrue(AppRun.texts(list.getChildAt(0)).contains("今年以来"));
		assertEquals("正在加载...", AppRun.pullUp(a.findViewById(R.id.view_main)));
		// The second page brings 9 more, 29 in all; being fewer than 20, it is the last.
		assertEquals(29, list.getAdapter().getCount());
		// the short last page ends the list: a further pull only bounces back
		assertEquals("释放立即加载", AppRun.pullUp(a.findViewById(R.id.view_main)));
		assertEquals(29, list.getAdapter().getCount());
		// a row opens its fund with the short name, the detail's title while it loads
		String name = AppRun.texts(list.getChildAt(0)).get(0);
		// The position passed is the first visible row's, which is child 0.
		list.performItemClick(list.getChildAt(0), list.getFirstVisiblePosition(), 0);
		// The intent comes from the application's queue of started activities, not from an
		// activity's.
		Intent fund = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FundDetailActivity.class.getName() + " " + name, fund.getComponent().getClassName() + " " + fund.getStringExtra("FUND_SHORT_NAME"));
	}

	@Test
	public void strategyListShowsThatStrategysFunds() throws Exception {
		Activity a = open(R.id.fund_type_gridview, 1);
		ListView list = (ListView) a.findViewById(R.id.list_fund);
		assertTrue(list.getAdapter().getCount() > 0);
		assertTrue(AppRun.texts(a.findViewById(R.id.title_bar)).contains("股票量化基金列表"));
		for (int i = 0; i < list.getChildCount(); i++) {
			assertTrue(AppRun.texts(list.getChildAt(i)).contains("股票量化"));
		}
	}

	@Test
	public void filterMenuChangesTheShownFieldAndReloads() throws Exception {
		Activity a = open(R.id.topic_gridview, 0);
		ListView list = (ListView) a.findViewById(R.id.list_fund);
		assertEquals("景泓趋势2号", AppRun.texts(list.getChildAt(0)).get(0));
		AppRun.pullUp(a.findViewById(R.id.view_main));
		// Back to the top so child 0 is the first row again before the filter reloads.
		list.setSelection(0);
		AppRun.idle(100);
		a.findViewById(R.id.btn_title_bar_filter).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("[今年以来, 近一月, 近三月, 近半年, 成立以来]", AppRun.texts(popup.getContentView()).toString());
		((ViewGroup) popup.getContentView().findViewById(R.id.ll_menu_content)).getChildAt(1).performClick();
		AppRun.idle(1500);
		// sorted by the one-month return now, with that field shown in each row
		assertEquals("景泓趋势1号", AppRun.texts(list.getChildAt(0)).get(0));
		assertTrue(AppRun.texts(list.getChildAt(0)).contains("近一月"));
		// the reload keeps the 29 rows loaded, and the next pull-up adds none of them again
		assertEquals(29, list.getAdapter().getCount());
		AppRun.pullUp(a.findViewById(R.id.view_main));
		assertEquals(29, list.getAdapter().getCount());
	}

	@Test
	public void aPullUpAfterAFailedFirstLoadLoadsTheFirstPage() throws Exception {
		Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.idle(1500);
		StubServer.stop();
		GridView view = (GridView) main.findViewById(R.id.topic_gridview);
		// With the server stopped, the list's first load fails.
		view.performItemClick(view.getChildAt(0), 0, 0);
		AppRun.idle(300);
		Activity a = AppRun.next();
		// the client retries a refused connection for 7.5 s before the load fails
		Thread.sleep(8000);
		AppRun.idle(500);
		StubServer.start();
		AppRun.pullUp(a.findViewById(R.id.view_main));
		// The pull after the failed load fetches page one, a full 20 rows, not page two.
		assertEquals(20, ((ListView) a.findViewById(R.id.list_fund)).getCount());
	}
}
