/*
 * Drives DisclosureDetailActivity against the stub server for one post id: it checks the fund rows
 * and their order, then that a row opens FundDetailActivity. It then checks the error dialog for a
 * post the server refuses and the network tip when the server is down. The same intent is reused,
 * and each putExtra replaces the post id before the next start. StubServer is stopped mid-test and
 * started again before the last assertion, so later test classes still find it running.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.entity.social.Post;
import com.dalberix.simu.ui.activity.DisclosureDetailActivity;
import com.dalberix.simu.ui.activity.FundDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A net-value disclosure post lists its funds; a row opens the fund. */
@RunWith(RobolectricTestRunner.class)
public class DisclosureTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void disclosurePostListsFundsAndOpensOne() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisclosureDetailActivity.class);
		// AppRun.start returns the started activity; the fixed idle gives the list time to load.
		Activity a = AppRun.start(intent.putExtra(Post.POST_ID, "jz20250328"));
		AppRun.idle(1500);
		ListView list = (ListView) a.findViewById(R.id.list_disclosure);
		// every fund that disclosed that day, best change first: name, net value, date, change
		assertEquals(29, list.getAdapter().getCount());
		// texts lists a row's texts in order; the first row holds the greatest change.
		assertEquals("[远川CTA1号, 1.1515, 2025.03.28, 3.27%]", AppRun.texts(list.getChildAt(0)).toString());
		// Position 0 and id 0 match child 0 only while the list is scrolled to its top.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity fund = AppRun.next();
		assertTrue(fund instanceof FundDetailActivity);
		AppRun.idle(1500);
		assertTrue(AppRun.texts(fund.findViewById(R.id.text_name)).contains("远川CTA1号"));

		// a post the server refuses shows its word instead of an empty list
		AppRun.start(intent.putExtra(Post.POST_ID, "jz19990101"));
		// Waits for a dialog that has the error text view, since another dialog may be the latest
		// until then.
		AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_error) != null);
		assertEquals("[资讯不存在]", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
		// with no network the network tip shows
		StubServer.stop();
		AppRun.start(intent.putExtra(Post.POST_ID, "jz20250328"));
		// Waits on the tip itself rather than a fixed time.
		AppRun.idleUntil(() -> AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(AppConfig.NETWORK_ERROR_TIP));
		// Restarted before asserting, so the server is back even if the assertion fails.
		StubServer.start();
		assertEquals("[" + AppConfig.NETWORK_ERROR_TIP + "]", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
	}
}
