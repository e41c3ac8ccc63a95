/*
 * Opens a manager's or company's detail screen with its id extra, taps "more news" once that
 * button has a listener, and checks the PostListActivity it starts: a full first page, a pull-up
 * that adds a short page, then a pull that adds nothing. A list started with a type but no id must
 * never get an adapter.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;
import com.dalberix.simu.ui.activity.PostListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A manager's or company's news list, opened from its detail screen's "more news", with paging. */
@RunWith(RobolectricTestRunner.class)
public class PostListTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/**
	 * more_news gets its click listener only after the detail loads, so the wait on it comes
	 * before the click; the idles let the list activity start and its request finish, and the
	 * helper returns once the news list has an adapter.
	 */
	private static ListView moreNews(Class<?> detail, String key, String id) throws Exception {
		Activity activity = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), detail).putExtra(key, id));
		AppRun.idleUntil(() -> activity.findViewById(R.id.more_news).hasOnClickListeners());
		AppRun.idle(500);
		activity.findViewById(R.id.more_news).performClick();
		AppRun.idle(300);
		Activity list = AppRun.next();
		assertTrue(list instanceof PostListActivity);
		ListView view = (ListView) list.findViewById(R.id.list_news);
		AppRun.idleUntil(() -> view.getAdapter() != null);
		return view;
	}

	@Test
	public void managerMoreNewsListsHisPostsAndPagesInUntilAShortPage() throws Exception {
		ListView list = moreNews(ManagerDetailActivity.class, "MANAGER_ID", "1");
		// A full first page holds 20 posts.
		assertEquals(20, list.getAdapter().getCount());
		android.view.View pull = ((Activity) list.getContext()).findViewById(R.id.pull_view);
		// pullUp returns the footer text; 正在加载... means a next page was requested.
		assertEquals("正在加载...", AppRun.pullUp(pull));
		AppRun.idleUntil(() -> list.getAdapter().getCount() > 20);
		int all = list.getAdapter().getCount();
		// More than 20 and under 40 means the second page came back short, which marks the end of
		// the list.
		assertTrue(all > 20 && all < 40);
		// After a short page a pull no longer shows the loading text, and the count stays at all.
		assertNotEquals("正在加载...", AppRun.pullUp(pull));
		assertEquals(all, list.getAdapter().getCount());
	}

	@Test
	public void companyMoreNewsListsItsPosts() throws Exception {
		ListView list = moreNews(CompanyDetailActivity.class, "COMPANY_ID", "1313");
		assertTrue(AppRun.texts(list).contains("量化私募规模突破新台阶"));
	}

	@Test
	public void aListWithoutItsIdLoadsNothing() throws Exception {
		// LIST_TYPE 2 with no id extra.
		Activity activity = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class).putExtra("LIST_TYPE", 2));
		AppRun.idle(1000);
		// A null adapter means no result was ever bound to the list.
		assertNull(((ListView) activity.findViewById(R.id.list_news)).getAdapter());
	}
}
