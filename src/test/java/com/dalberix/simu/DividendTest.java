/*
 * Opens fund 128482's detail, clicks its all-dividends link, and checks that
 * FundRecentlyPartActivity lists both dividend rows from the stub server, newest first. Fixed
 * idles give each screen time to load its data before it is read.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.FundRecentlyPartActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fund detail's "all dividends" link opens the fund's whole dividend and split history. */
@RunWith(RobolectricTestRunner.class)
public class DividendTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void allDividendsLinkListsTheFundsDividends() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundDetailActivity.class);
		// The FUND_ID extra names the fund whose detail and dividend history are loaded.
		Activity detail = AppRun.start(intent.putExtra("FUND_ID", "128482"));
		AppRun.idle(1500);
		detail.findViewById(R.id.txt_all_part).performClick();
		AppRun.idle(300);
		// AppRun.next returns the activity that the click started.
		Activity a = AppRun.next();
		assertTrue(a instanceof FundRecentlyPartActivity);
		AppRun.idle(1000);
		ListView list = (ListView) a.findViewById(R.id.ls_part_fund);
		// Two entries, each row showing date, kind and amount per unit.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("[2025-02-07, 现金分红, 每份派0.0500元]", AppRun.texts(list.getChildAt(0)).toString());
		assertEquals("[2024-11-15, 现金分红, 每份派0.0300元]", AppRun.texts(list.getChildAt(1)).toString());
	}
}
