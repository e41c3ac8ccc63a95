/*
 * Drives the manager list screen under Robolectric against the stub server. It starts the list
 * with a request source and a title extra, then waits for the first page. It checks the title bar
 * and its search button, then pages the list by pulling up, once while the server is stopped and
 * again after restarting it. Finally it opens the first row and matches the detail screen's title
 * to that row's name. The server is started once for the class, and AppRun.finishAll runs after
 * each test.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.ManagerDetailActivity;
import com.dalberix.simu.ui.activity.ManagerListActivity;
import com.dalberix.simu.ui.activity.PreSearchActivity;
import com.dalberix.simu.ui.widget.TitleBarLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home topic's manager list, paged by pulling up, a row opening the manager. */
@RunWith(RobolectricTestRunner.class)
public class ManagerListTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void topicManagerListPagesToItsEndAndOpensAManager() throws Exception {
		// The title asserted on the title bar below is the LIST_TITLE value passed here.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerListActivity.class)
				.putExtra("request_from", "mxjl").putExtra("LIST_TITLE", "明星经理");
		Activity list = AppRun.start(intent);
		final ListView rows = (ListView) list.findViewById(R.id.list_manager);
		// The test waits for an adapter that holds rows, so nothing reads a null adapter before
		// the first page arrives.
		AppRun.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		assertTrue(AppRun.texts(list.findViewById(R.id.title_bar)).contains("明星经理"));
		// the right button shows its art and opens the manager search
		ImageButton search = ((TitleBarLayout) list.findViewById(R.id.title_bar)).getRightImageBtn();
		assertNotNull(search.getDrawable());
		search.performClick();
		assertTrue(AppRun.next() instanceof PreSearchActivity);
		// The first page must hold exactly 20 rows. Later, one page of 2 brings the total to 22,
		// and that short page is what stops further paging.
		assertEquals(20, rows.getAdapter().getCount());
		// a pull that fails on the network lets the next pull load the page
		StubServer.stop();
		// With the server down this pull fails. The next assertion, made after the restart, shows
		// that the failure did not lock paging: the following pull still shows the loading text.
		AppRun.pullUp(list.findViewById(R.id.pull_view));
		StubServer.start();
		assertEquals("正在加载...", AppRun.pullUp(list.findViewById(R.id.pull_view)));
		AppRun.idleUntil(() -> rows.getAdapter().getCount() > 20);
		assertEquals(22, rows.getAdapter().getCount());
		// a page short of 20 ends the paging: the next pull only bounces back
		assertEquals("释放立即加载", AppRun.pullUp(list.findViewById(R.id.pull_view)));
		// The name is read from the first visible row before the click, so the detail's title bar
		// can be matched against it afterwards.
		String name = ((TextView) rows.getChildAt(0).findViewById(R.id.txt_manager_name)).getText().toString();
		// performItemClick takes an adapter position, so the first visible position is passed
		// rather than assuming the list is at its top.
		rows.performItemClick(rows.getChildAt(0), rows.getFirstVisiblePosition(), 0);
		final Activity detail = AppRun.next();
		assertTrue(detail instanceof ManagerDetailActivity);
		// The title is checked only after view_main becomes shown, the point this test treats as
		// the detail having loaded.
		AppRun.idleUntil(() -> detail.findViewById(R.id.view_main).isShown());
		assertTrue(AppRun.texts(detail.findViewById(R.id.title_bar)).contains(name));
	}
}
