/*
 * Sends the broadcast the Xiaomi push SDK delivers for a clicked message to the app's own package,
 * and reads the activity the receiver starts from the application's shadow. Detail types map to
 * their screens with the id under each screen's extra key; html opens EntryActivity on the given
 * url and title; list types open MainActivity on a tab. A message with no type starts nothing.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.EntryActivity;
import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;
import com.dalberix.simu.ui.activity.NewsDetailActivity;
import com.dalberix.util.device.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A clicked push message opens its target through the manifest's Xiaomi receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** Broadcasts a clicked message with these extras (key, value, ...), as the push SDK does; returns the intent it starts. */
	private Intent click(String... extras) throws Exception {
		Bundle extra = new Bundle();
		// Extras are read in key-value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < extras.length; i += 2) {
			extra.putString(extras[i], extras[i + 1]);
		}
		app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
				.putExtra("mipush_type", "clicked").putExtra("mipush_extra", extra));
		// The idle lets the receiver run before the started intent is taken; a null result means
		// nothing was started.
		AppRun.idle(100);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void detailTypesOpenTheirScreens() throws Exception {
		// Each case holds the push type, the id, and the extra key its screen reads the id from.
		String[][] cases = { { "fund_detail", "128482", "FUND_ID" }, { "company_detail", "1301", "COMPANY_ID" },
				{ "manager_detail", "2", "MANAGER_ID" }, { "news_detail", "1", "news_id" } };
		Class<?>[] screens = { FundDetailActivity.class, CompanyDetailActivity.class, ManagerDetailActivity.class, NewsDetailActivity.class };
		for (int i = 0; i < cases.length; i++) {
			Intent intent = click("type", cases[i][0], "id", cases[i][1]);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(cases[i][1], intent.getStringExtra(cases[i][2]));
			// The flags must be exactly these two: a new task, with any copy of the screen already
			// above cleared.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		}
		// With no type, the message starts no activity.
		assertNull(click("id", "128482"));
	}

	@Test
	public void htmlTypeShowsThePageWhoseBackOpensMain() throws Exception {
		// The page url points at the stub server through the simu.api.base property.
		String url = System.getProperty("simu.api.base") + "/fund/news/detail?news_id=1";
		Activity entry = AppRun.start(click("type", "html", "url", url, "title", "活动"));
		View bar = entry.findViewById(R.id.entry_title_bar);
		assertTrue(AppRun.texts(bar).contains("活动"));
		assertEquals(url, shadowOf((WebView) entry.findViewById(R.id.entry_webview)).getLastLoadedUrl());
		((ViewGroup) bar).getChildAt(0).performClick();
		assertTrue(entry.isFinishing());
		assertTrue(AppRun.next() instanceof MainActivity);

		entry = AppRun.start(click("type", "html", "url", url));
		// With no title extra the bar stays hidden.
		assertFalse(entry.findViewById(R.id.entry_title_bar).isShown());
	}

	@Test
	public void listTypesOpenTheirMainTab() throws Exception {
		// my_news_list goes through EntryActivity, which then opens MainActivity with the news tab
		// selected.
		assertTrue(AppRun.start(click("type", "my_news_list")) instanceof EntryActivity);
		MainActivity main = (MainActivity) AppRun.next();
		assertTrue(main.findViewById(R.id.tab_news).isSelected());

		// Following fund 128482 for this device gives the care tab a row to sort.
		StubServer.post("/fund/uc/follow", "device_id", DeviceUtils.getDeviceId(app), "type", "fund", "id", "128482");
		AppRun.start(click("type", "my_fund_list", "subtype", "sort_jz_date"));
		main = (MainActivity) AppRun.next();
		assertTrue(main.findViewById(R.id.tab_care).isSelected());
		View date = main.findViewById(R.id.ll_col_date);
		// The date column's tag turns "1" once the sort named by the subtype is applied after the
		// list loads.
		AppRun.idleUntil(() -> "1".equals(date.getTag()));
		assertEquals("1", date.getTag());
	}
}
