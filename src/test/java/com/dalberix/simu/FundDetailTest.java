/*
 * Exercises FundDetailActivity for fund 128482 against the stub server. It covers the header
 * texts, the three-series trend chart and its touch selection, switching among four tabs, paging
 * the net-value list by pulling up, the links to the manager and company, and the pinned net-value
 * header. open starts the screen and idles long enough for its data, and touch sends one synthetic
 * MotionEvent at a point. The pinned-header test runs in native graphics mode so that drawing
 * yields real pixels to compare.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A fund's detail: header, trend chart, four tabs, net-value pages, links. */
@RunWith(RobolectricTestRunner.class)
public class FundDetailTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static Activity open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundDetailActivity.class);
		Activity a = AppRun.start(intent.putExtra("FUND_ID", "128482"));
		// 1.5 s of idling lets the detail's requests answer before tests read the views.
		AppRun.idle(1500);
		return a;
	}

	private static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same and metaState is 0; a series of these calls makes
		// up one gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void detailShowsHeaderChartAndTabs() throws Exception {
		Activity a = open();
		assertEquals("[恒远成长1号, 最新净值, 1.4356, 2025.03.28, 今年以来, +5.79%, 排名1/10, 成立以来：, +51.56%, 成立日期：, 2014.01.01,"
				+ " 投资策略：, 股票主观, 下一开放日：, 开放申购中, 王立新, 恒远投资]", AppRun.texts(a.findViewById(R.id.rl_top_area)).toString());
		// No dialog means the load raised no error.
		assertEquals(null, ShadowDialog.getLatestDialog());
		// the fund, HS300 and peer-average series
		LineChart chart = (LineChart) a.findViewById(R.id.chart_fund);
		assertEquals(3, chart.getData().getDataSets().size());
		// a touch on the chart selects a point and floats its date and the three returns
		touch(chart, MotionEvent.ACTION_DOWN, chart.getWidth() / 3f, 10);
		assertEquals("[2024-11-15, 本基金：-14.47%, 沪深300：+5.50%, 同类均值：-0.64%]", AppRun.texts(a.findViewById(R.id.ll_float)).toString());
		// tapping the floating labels clears the selection
		a.findViewById(R.id.ll_float).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.ll_float).getVisibility());
		// tabs[i] and shown[i] pair each tab with the section it should show.
		int[] tabs = { R.id.text_net_values, R.id.text_introduce, R.id.text_leave_word, R.id.text_performance };
		int[] shown = { R.id.ll_net_value, R.id.ll_introduce, R.id.ll_leave_word, R.id.ll_performance };
		for (int i = 0; i < tabs.length; i++) {
			a.findViewById(tabs[i]).performClick();
			AppRun.idle(1000);
			for (int s : shown) {
				// Only the clicked tab's section may be visible; the other three must be hidden.
				assertEquals(s == shown[i], a.findViewById(s).isShown());
			}
		}
	}

	@Test
	public void netValuesTabLoadsTheNextPageOnPullUp() throws Exception {
		Activity a = open();
		a.findViewById(R.id.text_net_values).performClick();
		AppRun.idle(500);
		ListView values = (ListView) a.findViewById(R.id.list_net_value);
		// The first page holds 10 rows.
		assertEquals(10, values.getAdapter().getCount());
		ViewGroup layout = (ViewGroup) a.findViewById(R.id.view_main);
		// scrolled to the end, then dragged up: each pull loads the next page
		for (int count = 20; count <= 30; count += 10) {
			// The layout's third child is scrolled far past its end, so the pull starts from the
			// bottom.
			layout.getChildAt(2).scrollTo(0, 100000);
			touch(layout, MotionEvent.ACTION_DOWN, 50, 400);
			// Moves in 20-pixel steps from y 380 to 0, after the down at 400: a 400-pixel drag
			// upward.
			for (int y = 380; y >= 0; y -= 20) {
				touch(layout, MotionEvent.ACTION_MOVE, 50, y);
			}
			touch(layout, MotionEvent.ACTION_UP, 50, 0);
			AppRun.idle(1500);
			assertEquals(count, values.getAdapter().getCount());
		}
		// the page after the first one's last week (2025.01.24)
		assertEquals("[2025.01.17, 1.3266, 1.3566, -3.50%]", AppRun.texts(values.getChildAt(10)).toString());
	}

	@Test
	public void managerAndCompanyNamesOpenTheirDetails() throws Exception {
		Activity a = open();
		a.findViewById(R.id.text_manager_name).performClick();
		AppRun.idle(300);
		// getNextStartedActivity takes the intent off the queue, so each click's intent is read
		// right after that click.
		Intent manager = shadowOf(a).getNextStartedActivity();
		a.findViewById(R.id.text_org_name).performClick();
		AppRun.idle(300);
		Intent company = shadowOf(a).getNextStartedActivity();
		// Id and name are joined, so one assertion checks both extras.
		assertEquals("1 王立新", manager.getStringExtra("MANAGER_ID") + " " + manager.getStringExtra("MANAGER_NAME"));
		assertEquals("1301 恒远投资", company.getStringExtra("COMPANY_ID") + " " + company.getStringExtra("COMPANY_NAME"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void netValueHeaderStaysPinnedOnceScrolledPast() throws Exception {
		Activity a = open();
		a.findViewById(R.id.text_net_values).performClick();
		AppRun.idle(500);
		View scroll = a.findViewById(R.id.scroll_view), header = a.findViewById(R.id.ll_net_value_header);
		int[] at = new int[2], top = new int[2];
		header.getLocationInWindow(at);
		scroll.getLocationInWindow(top);
		// Scrolls so the header's top would sit 200 pixels above the scroll view's top, past the
		// point where it pins.
		scroll.scrollBy(0, at[1] - top[1] + 200);
		AppRun.idle(1000);
		// the page's top shows the header as the header alone draws itself
		View root = a.getWindow().getDecorView();
		Bitmap page = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(page));
		Bitmap own = Bitmap.createBitmap(header.getWidth(), header.getHeight(), Bitmap.Config.ARGB_8888);
		header.draw(new Canvas(own));
		// The page is cropped at the header's x and the scroll view's top y; a pixel match means
		// the header is drawn there.
		assertTrue(own.sameAs(Bitmap.createBitmap(page, at[0], top[1], header.getWidth(), header.getHeight())));
	}
}
