/*
 * Checks the news article screen. A type 1 row from the news tab must open NewsDetailActivity with
 * the detail URL built from the API base and the post id. The same page is then fetched from the
 * stub so that every related link in it can be fed to the WebView client, which must take it over
 * and start the matching detail screen. The second test shows that other links stay in the page
 * and that a start without news_id loads nothing.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.dalberix.simu.entity.social.Post;
import com.dalberix.simu.ui.activity.NewsDetailActivity;

import java.net.URI;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A news article's page from the server stand-in, and its links to a fund, a manager or a company. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void aNewsRowOpensItsPageWhoseRelatedLinksOpenTheirScreens() throws Exception {
		Fragment news = AppRun.tab(R.id.tab_news);
		ListView list = (ListView) news.getView().findViewById(R.id.list_news);
		AppRun.idleUntil(() -> list.getAdapter() != null);
		int row = 0;
		// The loop scans for the first post of type 1 and has no upper bound, so the feed must
		// contain such a post.
		while (((Post) list.getAdapter().getItem(row)).type != 1) {
			row++;
		}
		Post post = (Post) list.getAdapter().getItem(row);
		shadowOf(list).performItemClick(row);
		Activity detail = AppRun.next();
		assertTrue(detail instanceof NewsDetailActivity);
		WebView web = (WebView) detail.findViewById(R.id.news_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The simu.api.base system property gives the API root, so the loaded URL can be compared
		// and its path replayed on the stub.
		String base = System.getProperty("simu.api.base");
		assertEquals(base + "/fund/news/detail?news_id=" + post.id, url);
		String page = StubServer.post(url.substring(base.length()));
		assertTrue(page.contains(post.title));
		WebViewClient client = shadowOf(web).getWebViewClient();
		Map<String, String> keys = Map.of("fund", "FUND_ID", "manager", "MANAGER_ID", "company", "COMPANY_ID");
		// Group 1 is the relative link, group 2 the kind (fund, manager or company) and group 3
		// the id.
		Matcher link = Pattern.compile("href=\"(/related/detail\\?type=(\\w+)&id=(\\w+))\"").matcher(page);
		int links = 0;
		while (link.find()) {
			// Each link is resolved against the page URL before it is handed to the client. True
			// means the app handled the link itself instead of loading it.
			assertTrue(client.shouldOverrideUrlLoading(web, URI.create(url).resolve(link.group(1)).toString()));
			Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// The lowercased class name must end with the kind plus detailactivity, for example
			// fund gives a class ending in FundDetailActivity.
			assertTrue(opened.getComponent().getClassName().toLowerCase().endsWith(link.group(2) + "detailactivity"));
			// keys maps each kind to the extra that must carry its id.
			assertEquals(link.group(3), opened.getStringExtra(keys.get(link.group(2))));
			links++;
		}
		// At least one link must have matched; otherwise the loop would have checked nothing.
		assertTrue(links > 0);
	}

	@Test
	public void otherLinksStayInThePageAndNoNewsIdLoadsNothing() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("news_id", "501");
		WebView web = (WebView) AppRun.start(intent).findViewById(R.id.news_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Neither a related link of an unmapped type nor a fund link off the related detail path
		// is taken over, and neither starts a screen.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://news.example/related/detail?type=topic&id=3"));
		assertFalse(client.shouldOverrideUrlLoading(web, "http://news.example/other?type=fund&id=3"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// the page's progress shows no network tip
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		// With no dialog ever shown, the latest dialog stays null.
		assertNull(ShadowDialog.getLatestDialog());
		// With news_id removed, the same screen must load no URL at all.
		intent.removeExtra("news_id");
		web = (WebView) AppRun.start(intent).findViewById(R.id.news_webview);
		assertNull(shadowOf(web).getLastLoadedUrl());
	}
}
