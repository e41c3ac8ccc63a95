/*
 * Opens a home topic's company list, checks its title and search button, pages it with pull-up
 * gestures until a short page ends paging, and opens a row's company; a second test stops the stub
 * server to see the network error dialog. A page holds 20 rows, so the stub's 23 companies take
 * two loads.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.CompanyListActivity;
import com.dalberix.simu.ui.activity.PreSearchActivity;
import com.dalberix.simu.ui.widget.TitleBarLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A home topic's company list, paged by pulling up, a row opening the company. */
@RunWith(RobolectricTestRunner.class)
public class CompanyListTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void topicCompanyListPagesToItsEndAndOpensACompany() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyListActivity.class)
				.putExtra("request_from", "mxsm").putExtra("LIST_TITLE", "明星私募");
		Activity list = AppRun.start(intent);
		final ListView rows = (ListView) list.findViewById(R.id.list_company);
		// Both checks are needed: the adapter may be absent, or empty, until the first page is
		// bound.
		AppRun.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		assertTrue(AppRun.texts(list.findViewById(R.id.title_bar)).contains("明星私募"));
		// the right button shows its art and opens the company search
		ImageButton search = ((TitleBarLayout) list.findViewById(R.id.title_bar)).getRightImageBtn();
		assertNotNull(search.getDrawable());
		search.performClick();
		Activity searching = AppRun.next();
		assertTrue(searching instanceof PreSearchActivity);
		assertEquals("company", searching.getIntent().getStringExtra("INTENT_SEARCH_TYPE"));
		// Checked after the search screen opened, the list still holds only the first page of 20.
		assertEquals(20, rows.getAdapter().getCount());
		// At release the footer reads 正在加载..., since a further page was still expected.
		assertEquals("正在加载...", AppRun.pullUp(list.findViewById(R.id.pull_view)));
		AppRun.idleUntil(() -> rows.getAdapter().getCount() > 20);
		// 20 + 3 = 23: the second page brought 3 rows, fewer than 20.
		assertEquals(23, rows.getAdapter().getCount());
		// a page short of 20 ends the paging: the next pull only bounces back
		assertEquals("释放立即加载", AppRun.pullUp(list.findViewById(R.id.pull_view)));
		String name = ((TextView) rows.getChildAt(0).findViewById(R.id.txt_company_name)).getText().toString();
		// Child 0 is the top row on screen, so its position is the first visible one after the
		// scroll to the end.
		rows.performItemClick(rows.getChildAt(0), rows.getFirstVisiblePosition(), 0);
		final Activity detail = AppRun.next();
		assertTrue(detail instanceof CompanyDetailActivity);
		AppRun.idleUntil(() -> detail.findViewById(R.id.view_main).isShown());
		assertTrue(AppRun.texts(detail.findViewById(R.id.title_bar)).contains(name));
	}

	@Test
	public void aFailedLoadShowsTheNetworkTipAndBackLeaves() throws Exception {
		// The server is down while the activity starts, so its first request fails; it is
		// restarted before any assert, so a failed assert cannot leave it stopped for later tests.
		StubServer.stop();
		Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CompanyListActivity.class));
		AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		StubServer.start();
		// The dialog's only visible text is the app's network error tip.
		assertEquals("[" + AppConfig.NETWORK_ERROR_TIP + "]", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
		// 返回 goes back to the screen before, opening none
		((ViewGroup) list.findViewById(R.id.title_bar)).getChildAt(0).performClick();
		assertTrue(list.isFinishing());
		// Null confirms that back started no other screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
