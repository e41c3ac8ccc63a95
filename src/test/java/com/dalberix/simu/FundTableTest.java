/*
 * Drives the full fund table under Robolectric against a stub server that is started once for the
 * class. Each test opens a manager's or a company's detail, taps its link to the table, and takes
 * the next started activity as the table. It then waits until the table's list has children before
 * reading any row, since the rows come from the server. The cells helper maps row 0 to the
 * header's scrolling layout and row n to list child n-1, so the header and the rows are indexed
 * alike. The tests check the header, the row count, scrolling kept in step, opening a fund, and
 * the colour of each cell.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.ManageFundsListActivity;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full fund table of a manager or a company. */
@RunWith(RobolectricTestRunner.class)
public class FundTableTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/**
	 * Every activity is finished after each test, so no screen outlives the test that opened it.
	 */
	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** The scrolling cells of row (0 = the header). */
	private static ViewGroup cells(Activity table, int row) {
		// Row 0 is the header, so list rows are shifted by one: row 1 is list child 0.
		// ListView.getChildAt only returns views that are laid out, so asking for a row beyond the
		// visible ones gives null and then fails on findViewById.
		if (row == 0) {
			return (ViewGroup) table.findViewById(R.id.scrollLinearLayout);
		}
		return (ViewGroup) ((ListView) table.findViewById(R.id.scroll_list)).getChildAt(row - 1).findViewById(R.id.item_scroll_layout);
	}

	@Test
	public void managerFundCountOpensTheTableThatScrollsInStepAndOpensAFund() throws Exception {
		final Activity manager = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), ManagerDetailActivity.class).putExtra("MANAGER_ID", "1"));
		// The fund count is tapped only once the detail's main view is shown, so the click lands
		// on a loaded screen.
		AppRun.idleUntil(() -> manager.findViewById(R.id.view_main).isShown());
		manager.findViewById(R.id.manager_fund_cnt).performClick();
		// The short idle gives the click time to start the table before the next started activity
		// is read.
		AppRun.idle(300);
		final Activity table = AppRun.next();
		assertTrue(table instanceof ManageFundsListActivity);
		AppRun.idleUntil(() -> ((ListView) table.findViewById(R.id.scroll_list)).getChildCount() > 0);

		assertEquals("基金名称", ((TextView) table.findViewById(R.id.txt_row_0_0)).getText());
		// The fund-name column sits apart in txt_row_0_0 and does not scroll; the other seven
		// headers are the scrolling cells of row 0.
		assertEquals("[最新净值, 净值日期, 今年以来, 近一月, 成立以来, 策略, 基金经理]", AppRun.texts(cells(table, 0)).toString());
		ListView rows = (ListView) table.findViewById(R.id.scroll_list);
		assertEquals(4, rows.getAdapter().getCount());
		assertTrue(AppRun.texts(cells(table, 1)).contains("王立新"));

		// a row dragged sideways takes the header and the other rows along
		View scroll = rows.getChildAt(1).findViewById(R.id.item_scroll);
		// The loop sends 16 events: DOWN at x=200, MOVE from 190 down to 60, and UP at 50. Each
		// event's time is t + 200 - x, which runs from 0 to 150 ms, so the finger moves 150 px
		// left in 150 ms and the content scrolls to a positive offset.
		long t = SystemClock.uptimeMillis();
		for (int x = 200; x >= 50; x -= 10) {
			int action = x == 200 ? MotionEvent.ACTION_DOWN : x == 50 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 200 - x, action, x, 20, 0));
		}
		// A long idle lets any fling settle before the scroll offsets are compared.
		AppRun.idle(1000);
		int x = scroll.getScrollX();
		assertTrue(x > 0);
		// Both the header (item_scroll_title) and a row that was not dragged (child 0) must have
		// the same offset as the dragged row (child 1).
		assertEquals(x, table.findViewById(R.id.item_scroll_title).getScrollX());
		assertEquals(x, rows.getChildAt(0).findViewById(R.id.item_scroll).getScrollX());

		assertEquals("恒远成长1号", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText());
		// The fixed title cell opens the fund detail. The test expects the fixed screen title in
		// FUND_SHORT_NAME, not the row's fund name.
		rows.getChildAt(0).findViewById(R.id.item_title).performClick();
		Intent fund = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FundDetailActivity.class.getName(), fund.getComponent().getClassName());
		assertEquals("基金详情", fund.getStringExtra("FUND_SHORT_NAME"));
		assertEquals("128482", fund.getStringExtra("FUND_ID"));
	}

	@Test
	public void colourColumnsShowSignedValuesInRedOrGreenAndOtherColumnsInWhite() throws Exception {
		final Activity company = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("COMPANY_ID", "1301"));
		AppRun.idleUntil(() -> company.findViewById(R.id.view_main).isShown());
		company.findViewById(R.id.text_more_fund).performClick();
		AppRun.idle(300);
		final Activity table = AppRun.next();
		AppRun.idleUntil(() -> ((ListView) table.findViewById(R.id.scroll_list)).getChildCount() > 0);
		// The red and green are read from the app's colour resources, so the test follows any
		// change to those colours.
		int red = table.getResources().getColor(R.color.qcg_red), green = table.getResources().getColor(R.color.qcg_green);
		List<String> header = AppRun.texts(cells(table, 0));
		Set<Integer> seen = new HashSet<Integer>();
		// Rows 1 to 5 are read, so at least five rows must be laid out. Each cell is a ViewGroup
		// whose first child is the TextView.
		for (int row = 1; row <= 5; row++) {
			for (int col = 0; col < header.size(); col++) {
				TextView cell = (TextView) ((ViewGroup) cells(table, row).getChildAt(col)).getChildAt(0);
				String value = cell.getText().toString();
				// A header found inside the joined string of the three performance columns takes a
				// colour from its sign: "+5.79%" gives red, a value starting with "-" gives green,
				// and an unsigned value such as "0.00%" gives white. Every other column is white
				// whatever its value.
				int expected = !"今年以来,近一月,成立以来".contains(header.get(col)) ? Color.WHITE
						: value.startsWith("+") ? red : value.startsWith("-") ? green : Color.WHITE;
				assertEquals(header.get(col) + " " + value, expected, cell.getCurrentTextColor());
				seen.add(expected);
			}
		}
		// White always appears, from the non-colour columns. Three distinct colours therefore
		// means the five rows hold at least one red cell and at least one green cell.
		assertEquals(3, seen.size());
	}
}
