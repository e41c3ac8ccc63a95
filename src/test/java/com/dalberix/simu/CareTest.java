/*
 * Exercises the Care tab of the main screen against the stub server: this device's follow state is
 * set by direct posts, then the tab's fund, manager and company lists are checked, a fund column
 * is sorted and a row is opened. The follow state lives in the shared stub server, so each test
 * first sets the follows it depends on.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalberix.simu.entity.fund.MyFund;
import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.util.device.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Care tab lists the device's followed funds, managers and companies, sorts funds, opens items. */
@RunWith(RobolectricTestRunner.class)
public class CareTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static void follow(String path, String type, String... ids) throws Exception {
		for (String id : ids) {
			// The device id is the one the app itself reports, so these follows are the ones the
			// tab's own requests will find.
			StubServer.post(path, "device_id", DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()), "type", type, "id", id);
		}
	}

	private static String funds(ListView list) {
		String ids = "";
		// Position 0 is skipped because it is not a fund row, which is also why the count checks
		// subtract one.
		for (int i = 1; i < list.getCount(); i++) {
			ids += " " + ((MyFund) list.getItemAtPosition(i)).fund_id;
		}
		// Ids are joined with spaces, e.g. "128482 128491", and trim drops the leading space.
		return ids.trim();
	}

	private static String icons(View row) {
		// Joins the three icons' visibility codes, 0 for VISIBLE and 8 for GONE, into one string
		// for comparing before and after rebinding.
		return "" + row.findViewById(R.id.img_kai).getVisibility() + row.findViewById(R.id.img_hong).getVisibility() + row.findViewById(R.id.img_chai).getVisibility();
	}

	@Test
	public void followedItemsShowInTheirTabsAndOpen() throws Exception {
		follow("/fund/uc/follow", "fund", "128482", "128491");
		follow("/fund/uc/follow", "manager", "3");
		follow("/fund/uc/follow", "company", "1302");
		// Unfollowing 128485 clears it in case an earlier test left it followed, so exactly two
		// funds remain.
		follow("/fund/uc/unfollow", "fund", "128485");
		View main = AppRun.tab(R.id.tab_care).getView();
		ListView funds = (ListView) main.findViewById(R.id.list_fund);
		AppRun.idleUntil(() -> funds.getCount() > 1);
		assertEquals(2, funds.getCount() - 1);
		// each fund row rebound with the other fund (as a recycled row) shows that fund's icons
		View a = funds.getChildAt(1), b = funds.getChildAt(2);
		String icons = icons(a) + icons(b);
		// Rebinding swaps the views: b now shows fund 1 and a fund 2, so the icon strings must
		// swap too, showing getView sets every icon on each bind.
		funds.getAdapter().getView(1, b, funds);
		funds.getAdapter().getView(2, a, funds);
		assertEquals(icons, icons(b) + icons(a));
		main.findViewById(R.id.text_manager).performClick();
		AppRun.idleUntil(() -> AppRun.texts(main.findViewById(R.id.list_manager)).contains("李明哲"));
		assertTrue(AppRun.texts(main.findViewById(R.id.list_manager)).contains("李明哲"));
		main.findViewById(R.id.text_company).performClick();
		AppRun.idleUntil(() -> AppRun.texts(main.findViewById(R.id.list_company)).contains("景泓资产"));
		assertTrue(AppRun.texts(main.findViewById(R.id.list_company)).contains("景泓资产"));
		main.findViewById(R.id.text_fund).performClick();
		// With the fund tab back in front, the first fund row must pass its own id as the FUND_ID
		// extra.
		funds.performItemClick(funds.getChildAt(1), 1, 0);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FundDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(funds(funds).split(" ")[0], opened.getStringExtra("FUND_ID"));
	}

	@Test
	public void fundColumnsSortDescendingAscendingThenDefault() throws Exception {
		follow("/fund/uc/follow", "fund", "128491", "128482", "128485");
		View main = AppRun.tab(R.id.tab_care).getView();
		ListView funds = (ListView) main.findViewById(R.id.list_fund);
		AppRun.idleUntil(() -> funds.getCount() == 4);
		View value = main.findViewById(R.id.ll_col_value);
		value.performClick();
		// First tap sorts by the value column one way, second the other way, third returns to the
		// default, which leaves the tag "0".
		assertEquals("128482 128485 128491", funds(funds));
		value.performClick();
		assertEquals("128491 128485 128482", funds(funds));
		value.performClick();
		// Only the tag is checked for the default state, not the row order.
		assertEquals("0", value.getTag());
	}

	@Test
	public void noFollowsShowTheEmptyTextAndIgnoreSorting() throws Exception {
		follow("/fund/uc/unfollow", "fund", "128482", "128491", "128485");
		View main = AppRun.tab(R.id.tab_care).getView();
		AppRun.idleUntil(() -> main.findViewById(R.id.text_fund_empty).isShown());
		assertEquals(View.VISIBLE, main.findViewById(R.id.text_fund_empty).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_list_header).getVisibility());
		// With no rows, tapping the column leaves its tag at "0", so no sort starts.
		main.findViewById(R.id.ll_col_value).performClick();
		assertEquals("0", main.findViewById(R.id.ll_col_value).getTag());
	}
}
