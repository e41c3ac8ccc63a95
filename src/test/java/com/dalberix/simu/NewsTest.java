/*
 * Checks the news tab: filters chosen from a popup, pull-up paging, the empty view, the filter
 * kept across starts and the newest publish time kept as the unread mark. open must run first in
 * each test, because filter and types use the news and list fields it sets. open is called again
 * to reopen the tab after finishing it or changing stored state.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.simu.cache.JsonCacheStore;
import com.dalberix.simu.entity.index.NewsCount;
import com.dalberix.simu.entity.social.Post;
import com.dalberix.util.PrefsUtils;
import com.dalberix.util.device.DeviceUtils;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news tab with its five filters, paging, the unread mark and the saved filter. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private Fragment news;
	private ListView list;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private void open() throws Exception {
		news = AppRun.tab(R.id.tab_news);
		list = (ListView) news.getView().findViewById(R.id.list_news);
		AppRun.idleUntil(() -> list.getAdapter() != null);
	}

	/**
	 * Collects the distinct type of every loaded post, so a filter's result can be compared as a
	 * set.
	 */
	private Set<Integer> types() {
		Set<Integer> types = new HashSet<Integer>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			types.add(((Post) list.getAdapter().getItem(i)).type);
		}
		return types;
	}

	private void filter(int tabId) {
		news.getView().findViewById(R.id.txt_menu_selector).performClick();
		// The option is clicked in the latest popup window, so the popup opened on the line above
		// must be the last one shown.
		shadowPopup().findViewById(tabId).performClick();
	}

	private View shadowPopup() {
		return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void newsTabShowsTheFeedAndPullUpPagesIn() throws Exception {
		open();
		// The first page is 10 posts, and one pull adds another 10 for 20.
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(types().containsAll(Set.of(1, 2)));
		assertEquals("正在加载...", AppRun.pullUp(news.getView().findViewById(R.id.pull_view)));
		AppRun.idleUntil(() -> list.getAdapter().getCount() > 10);
		assertEquals(20, list.getAdapter().getCount());
	}

	@Test
	public void eachFilterShowsItsKindOfPostsAndMineShowsFollowedOnes() throws Exception {
		open();
		int[] tabs = { R.id.txt_menu_hot, R.id.txt_menu_jz, R.id.txt_menu_org_back };
		for (int i = 0; i < tabs.length; i++) {
			// The three filters map in order to post types 1, 2 and 3, so tab i must leave only
			// type i + 1.
			int type = i + 1;
			filter(tabs[i]);
			AppRun.idleUntil(() -> types().equals(Set.of(type)));
			assertEquals(Set.of(type), types());
		}
		filter(R.id.txt_menu_my);
		// Nothing is followed yet, so the my filter is empty and text_empty must be visible.
		AppRun.idleUntil(() -> list.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, news.getView().findViewById(R.id.text_empty).getVisibility());
		// Following fund 128482 through the stub gives the my filter posts, and each type 2 post
		// must then disclose exactly that fund.
		StubServer.post("/fund/uc/follow", "device_id", DeviceUtils.getDeviceId(app), "type", "fund", "id", "128482");
		filter(R.id.txt_menu_my);
		AppRun.idleUntil(() -> list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Post post = (Post) list.getAdapter().getItem(i);
			if (post.type == 2) {
				assertEquals(1, post.disclosure.size());
				assertEquals("128482", post.disclosure.get(0).fund_id);
			}
		}
		filter(R.id.txt_menu_all);
		// Back on all, more than one type must show again and the empty view must be gone.
		AppRun.idleUntil(() -> types().size() > 1);
		assertEquals(View.GONE, news.getView().findViewById(R.id.text_empty).getVisibility());
	}

	@Test
	public void theChosenFilterIsKeptForTheNextStart() throws Exception {
		open();
		filter(R.id.txt_menu_jz);
		// Finishing and reopening stands in for a restart. The selector label and the loaded types
		// must come back as the jz filter.
		AppRun.finishAll();
		open();
		assertEquals(app.getString(R.string.dy_menu_jz), ((TextView) news.getView().findViewById(R.id.txt_menu_selector)).getText());
		assertEquals(Set.of(2), types());
	}

	@Test
	public void aShortPageEndsPaging() throws Exception {
		// Storing 1 as LAST_NEWS_INDEX starts the tab on the saved filter at that index. Its feed
		// gives 10 posts and then 4, 14 in all. That short second page ends paging, so the next
		// pull loads nothing more.
		PrefsUtils.putInt(app, "LAST_NEWS_INDEX", 1);
		open();
		View pull = news.getView().findViewById(R.id.pull_view);
		AppRun.pullUp(pull);
		AppRun.idleUntil(() -> list.getAdapter().getCount() > 10);
		assertEquals(14, list.getAdapter().getCount());
		assertNotEquals("正在加载...", AppRun.pullUp(pull));
		assertEquals(14, list.getAdapter().getCount());
	}

	@Test
	public void theNewestPublishTimeIsKeptAsTheUnreadMarkAndOnlyGrows() throws Exception {
		open();
		// The first post's pubtime is taken as the newest, and the store must hold it after the
		// load.
		int newest = ((Post) list.getAdapter().getItem(0)).pubtime;
		assertEquals(newest, new JsonCacheStore(app).loadNewsCount().unread_count);
		NewsCount later = new NewsCount();
		// A stored mark one higher must survive reopening, so the mark never moves back to the
		// feed's older value.
		later.unread_count = newest + 1;
		new JsonCacheStore(app).saveNewsCount(later);
		open();
		assertEquals(newest + 1, new JsonCacheStore(app).loadNewsCount().unread_count);
	}
}
