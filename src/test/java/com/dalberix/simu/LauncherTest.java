/*
 * Starts the developer launcher activities by explicit intent and checks where their buttons lead.
 * The stub server runs for the whole class, so the table opened from the launcher loads real rows.
 * The clicked helper taps a button and returns the next intent started on the application. It
 * returns null when the tap started nothing, and one test asserts exactly that.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.FundListActivity;
import com.dalberix.simu.ui.activity.ManageFundsListActivity;
import com.dalberix.simu.ui.activity.PreSearchActivity;
import com.dalberix.simu.ui.activity.TestActionActivity;
import com.dalberix.simu.ui.activity.TestBaseQuActivity;
import com.dalberix.simu.ui.activity.WordsConsultsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer launchers, declared in the manifest and started by their intent. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * The application instance is used both to build intents and as the shadow whose started
	 * activities are read.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private Intent clicked(Activity activity, int button) {
		// The button must exist in the layout; otherwise findViewById returns null and the click
		// throws.
		activity.findViewById(button).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void testActionButtonsOpenTheirScreens() throws Exception {
		Activity launcher = AppRun.start(new Intent(app, TestActionActivity.class));
		// The table button must ask for the company form of the table and carry company id 1031.
		Intent table = clicked(launcher, R.id.btn2bigtable);
		assertEquals(ManageFundsListActivity.class.getName(), table.getComponent().getClassName());
		assertEquals(ManageFundsListActivity.TYPE_COMPANY, table.getIntExtra(ManageFundsListActivity.LIST_TYPE_KEY, 0));
		assertEquals("1031", table.getStringExtra("COMPANY_ID"));
		// the table holds that company's funds
		final Activity funds = AppRun.start(table);
		AppRun.idleUntil(() -> ((ListView) funds.findViewById(R.id.scroll_list)).getChildCount() > 0);
		assertEquals(3, ((ListView) funds.findViewById(R.id.scroll_list)).getAdapter().getCount());
		int[] searches = { R.id.btn_search_fund, R.id.btn_search_manager, R.id.btn_search_comp };
		String[] types = { "fund", "manager", "company" };
		// The two arrays are read in parallel, so search button i must send search type i.
		for (int i = 0; i < searches.length; i++) {
			Intent search = clicked(launcher, searches[i]);
			assertEquals(PreSearchActivity.class.getName(), search.getComponent().getClassName());
			assertEquals(types[i], search.getStringExtra("INTENT_SEARCH_TYPE"));
		}
		assertEquals(FundListActivity.class.getName(), clicked(launcher, R.id.btn_fund_list).getComponent().getClassName());
	}

	@Test
	public void testBaseQuAndWordsConsultsShowTheirLayouts() throws Exception {
		Activity base = AppRun.start(new Intent(app, TestBaseQuActivity.class));
		// Tapping this button on the base activity starts nothing, so the helper returns null.
		assertNull(clicked(base, R.id.btn_fund_list));
		Activity words = AppRun.start(new Intent(app, WordsConsultsActivity.class));
		assertTrue(AppRun.texts(words.getWindow().getDecorView()).contains("留言咨询"));
	}
}
