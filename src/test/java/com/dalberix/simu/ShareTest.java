/*
 * Drives the news, fund and Me screens to their share sheet, then checks either the request
 * WXAPIFactory recorded for WeChat or the text the system chooser was started with. The last test
 * feeds WeChat answer codes to the entry screen. The API server is started once for the class, and
 * every test is followed by finishAll. tap() is the common step: it needs a share sheet already
 * open, clicks one of its buttons and returns only the request that click added. chooserText()
 * consumes the next activity start recorded on the application.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.NewsDetailActivity;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

/** Sharing a news article, a fund or the app to WeChat or the system share sheet, and WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Used to build intents and read strings, and cast to Application so its shadow can report
	 * started activities.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		// StubServer.start only starts a server if none is running in this JVM, so every test
		// class can call it.
		StubServer.start();
	}

	@After
	public void finish() {
		// JUnit runs this after every test, failed ones included.
		AppRun.finishAll();
	}

	/** Taps a button of the share sheet now showing; returns the request WeChat then received, if any. */
	private static SendMessageToWX.Req tap(int button) throws InterruptedException {
		// The list size is taken before the click, so only a request the click itself adds is
		// returned, never one left by an earlier tap.
		int sent = WXAPIFactory.SENT_REQUESTS.size();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The sheet must already be open; opening it is the caller's step.
		assertTrue(sheet.isShowing());
		sheet.findViewById(button).performClick();
		AppRun.idle(300);
		// Every button closes the sheet, so each further share must open it again.
		assertFalse(sheet.isShowing());
		// Returns null when the click sent nothing, e.g. the news screen's bottom button, which
		// starts the system chooser instead.
		return WXAPIFactory.SENT_REQUESTS.size() == sent ? null : (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(sent);
	}

	private static String link(SendMessageToWX.Req req) {
		// Assumes a web-page share; any other media object fails here with a ClassCastException.
		return ((WXWebpageObject) req.message.mediaObject).webpageUrl;
	}

	private String chooserText() {
		// getNextStartedActivity removes the intent it returns, so each call reads a later start.
		Intent chooser = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT; its plain-text extra is what
		// gets shared.
		Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void aNewsArticleIsSharedToAFriendMomentsAndTheShareSheet() throws Exception {
		Activity news = AppRun.start(new Intent(app, NewsDetailActivity.class).putExtra("news_id", "501")
				.putExtra("RELATED_TITLE", "私募仓位升至年内新高").putExtra("RELATED_CONTENT", "多家头部私募看好科技成长"));
		AppRun.idle(500);
		TitleBarLayout bar = (TitleBarLayout) news.findViewById(R.id.title_bar);
		// The link shared is the detail page on the configured API base with share=1 added.
		String page = System.getProperty("simu.api.base") + "/fund/news/detail?news_id=501&share=1";
		// The sheet closes after every tap, so it is reopened before each of the three shares.
		bar.getRightImageBtn().performClick();
		SendMessageToWX.Req friend = tap(R.id.btn_top);
		assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
		assertEquals("私募仓位升至年内新高", friend.message.title);
		// The description puts the title in 【】 and follows it directly with the article text.
		assertEquals("【私募仓位升至年内新高】多家头部私募看好科技成长", friend.message.description);
		assertEquals(page, link(friend));
		assertTrue(friend.message.thumbData.length > 0);
		bar.getRightImageBtn().performClick();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, tap(R.id.btn_mid).scene);
		bar.getRightImageBtn().performClick();
		tap(R.id.btn_bottom);
		// The chooser text ends with the sign-off line followed by the page link.
		assertTrue(chooserText().endsWith("(分享自@私募)\n" + page));
	}

	@Test
	public void aFundIsSharedWithItsLatestNetValue() throws Exception {
		Activity fund = AppRun.start(new Intent(app, FundDetailActivity.class).putExtra("FUND_ID", "128482"));
		// The title bar shows the fund's name once its detail has loaded; the extra idle lets the
		// rest of the screen load too.
		AppRun.idleUntil(() -> AppRun.texts(fund.findViewById(R.id.title_bar)).contains("恒远成长1号"));
		AppRun.idle(500);
		fund.findViewById(R.id.btn_share).performClick();
		SendMessageToWX.Req friend = tap(R.id.btn_top);
		// For example 【恒远成长1号】最新净值1.2345 (yyyy-MM-dd): the name inside 【】, a net value with four
		// decimals, and a date in parentheses.
		assertTrue(friend.message.title, friend.message.title.matches("【.*恒远成长1号.*】最新净值\\d+\\.\\d{4} \\(\\d{4}-\\d\\d-\\d\\d\\)"));
		assertTrue(friend.message.description.contains("今年以来增长"));
		assertTrue(link(friend).endsWith("128482"));
		fund.findViewById(R.id.btn_share).performClick();
		tap(R.id.btn_bottom);
		assertTrue(chooserText().contains("自成立以来增长"));
	}

	@Test
	public void theAppIsRecommendedFromTheMeTab() throws Exception {
		Fragment me = AppRun.tab(R.id.tab_me);
		// Unlike the detail screens, here the bottom button sends to WeChat Moments rather than
		// starting the chooser.
		me.getView().findViewById(R.id.ll_menu_tuijian).performClick();
		AppRun.idle(300);
		SendMessageToWX.Req moments = tap(R.id.btn_bottom);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		assertEquals(app.getString(R.string.share_msg), moments.message.description);
		assertEquals("http://m.share.example/app/show", link(moments));
	}

	@Test
	public void weChatsAnswerShowsItsMessageThenTheEntryScreenCloses() throws Exception {
		// codes[i] is expected to show messages[i]: 0 success, -4 refused, -2 failure, -5 unknown
		// error.
		int[] codes = { 0, -4, -2, -5 };
		String[] messages = { "分享成功", "分享拒绝", "分享失败", "未知错误" };
		// Threads alive before the loop; only threads started later count against the check at the
		// end.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		for (int i = 0; i < codes.length; i++) {
			ActivityController<WXEntryActivity> screen = Robolectric.buildActivity(WXEntryActivity.class,
					new Intent(app, WXEntryActivity.class).putExtra("wx_resp_errcode", codes[i])).setup();
			Activity entry = screen.get();
			Dialog shown = ShadowDialog.getLatestDialog();
			assertEquals(messages[i], ((TextView) shown.findViewById(R.id.txt_show_txt)).getText().toString());
			AppRun.idleUntil(() -> entry.isFinishing() && !shown.isShowing());
			assertFalse(shown.isShowing());
			assertTrue(entry.isFinishing());
			// Each screen is destroyed before the next one is built, so the final check covers all
			// four.
			screen.destroy();
		}
		// the destroyed screens leave no thread of theirs behind
		java.util.function.BooleanSupplier released = () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> !before.contains(t) && t.getName().startsWith("pool-"));
		AppRun.idleUntil(released);
		assertTrue(released.getAsBoolean());
	}
}
