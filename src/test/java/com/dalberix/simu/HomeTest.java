/*
 * Checks the home page's carousel, its topic and strategy grids and its search box, and checks
 * that the page comes back from the cache when the server can't be reached. Unlike the other
 * classes, each test starts its own ApiServer on the port taken from the simu.api.base property,
 * because the cache test stops it partway through. The main() helper starts the main activity and
 * idles while the page loads. tap clicks a grid item and reads the intent that the main activity
 * started. shownPage finds the carousel page that is on screen by its position.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.dalberix.simu.ui.activity.MainActivity;

import java.net.URI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The home page's carousel, topic and strategy grids and search box, and its cached copy. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Both tests share these expected grid texts, written as List.toString output, because the
	 * cached home must show exactly what the live one showed.
	 */
	private static final String TOPICS = "[今年最赚, 开放申购, 新发基金, 明星私募, 认证私募, 明星经理, 老牌经理]";
	private static final String STRATEGIES = "[股票主观, 股票量化, 管理期货, 固定收益, 多策略, 期货套利]";

	/** Started and stopped here, for the test of an unreachable server. */
	private ApiServer server;

	@Before
	public void server() throws Exception {
		// The port comes from the URI in the system property. java.net.URI.getPort returns -1 when
		// the URI has no port.
		server = ApiServer.start(URI.create(System.getProperty("simu.api.base")).getPort());
	}

	@After
	public void finish() {
		AppRun.finishAll();
		// The server is stopped after the activities are finished. The cache test restarts it at
		// its end so that this stop always has a running server.
		server.stop();
	}

	private static Activity main() throws Exception {
		Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// The 1.5 s idle gives the home calls time to return and fill the page before the helper
		// hands it back.
		AppRun.idle(1500);
		return main;
	}

	/** Taps item i of a grid; returns the target's class name and the extra named key. */
	private static String tap(Activity main, int grid, int i, String key) throws Exception {
		GridView view = (GridView) main.findViewById(grid);
		// Passing i as both the position and the id makes the click look like a real tap on child
		// i.
		view.performItemClick(view.getChildAt(i), i, i);
		AppRun.idle(300);
		// Robolectric's getNextStartedActivity takes intents off a queue. Each tap therefore reads
		// only the intent it caused, and if the tap started nothing the result is null and the
		// following line fails.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent.getComponent().getShortClassName() + " " + intent.getStringExtra(key);
	}

	/** The carousel page on screen. */
	private static View shownPage(Activity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.home_news_view_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// ViewPager lays its pages side by side, so the page whose left edge equals the
			// pager's scroll offset is the one on screen. While a scroll is in progress no page
			// matches, and the method returns null.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void homeShowsCarouselGridsAndSearchAndEachOpensItsTarget() throws Exception {
		Activity main = main();
		assertEquals("[恒远成长1号, 5.79%, +5.79%, 股票主观]", AppRun.texts(shownPage(main)).toString());
		shownPage(main).performClick();
		AppRun.idle(300);
		assertEquals("128482", shadowOf(main).getNextStartedActivity().getStringExtra("FUND_ID"));
		assertEquals(TOPICS, AppRun.texts(main.findViewById(R.id.topic_gridview)).toString());
		assertEquals(STRATEGIES, AppRun.texts(main.findViewById(R.id.fund_type_gridview)).toString());
		// a topic opens the list of its type
		assertEquals(".ui.activity.FundListActivity jnzz_jj", tap(main, R.id.topic_gridview, 0, "request_from"));
		assertEquals(".ui.activity.CompanyListActivity mxsm", tap(main, R.id.topic_gridview, 3, "request_from"));
		assertEquals(".ui.activity.ManagerListActivity mxjl", tap(main, R.id.topic_gridview, 5, "request_from"));
		// The strategy grid sends its choice in request_strategy, not request_from, so that extra
		// is the one read here.
		assertEquals(".ui.activity.FundListActivity 2", tap(main, R.id.fund_type_gridview, 1, "request_strategy"));
		main.findViewById(R.id.txt_search).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(".ui.activity.PreSearchActivity 搜索基金/经理/机构", search.getComponent().getShortClassName() + " " + search.getStringExtra("INTENT_SEARCH_HINT"));
	}

	@Test
	public void homeIsShownFromTheCacheWhenTheServerCantBeReached() throws Exception {
		// The first start, with the server up, fills the cache that the second start must fall
		// back on.
		main();
		AppRun.finishAll();
		server.stop();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the server stopped and no active network, the second start can only show cached
		// data.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity main = main();
		assertEquals(TOPICS, AppRun.texts(main.findViewById(R.id.topic_gridview)).toString());
		assertEquals(STRATEGIES, AppRun.texts(main.findViewById(R.id.fund_type_gridview)).toString());
		assertEquals("[恒远成长1号, 5.79%, +5.79%, 股票主观]", AppRun.texts(shownPage(main)).toString());
		// the failed request still tells the user, once the client gives up
		AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("[系统异常～]", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
		// Restarting the server leaves the @After stop acting on a running server.
		server = ApiServer.start(URI.create(System.getProperty("simu.api.base")).getPort());
	}
}
