/*
 * Checks the phone-consultation leads for a logged-in organisation. The unread count is read from
 * the home's badge, then the leads screen must list a lead's caller, phone, amount and fund. A
 * long-press must open nothing, and a tap must open the lead's fund. Returning to the tab must
 * lower the badge by the number of leads listed.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.LeavePhoneListActivity;
import com.dalberix.simu.ui.care.OrgFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The phone-consultation leads investors left for the logged-in organisation. */
@RunWith(RobolectricTestRunner.class)
public class OrgLeadsTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void leadsForMyCompanyAreListedOpenTheirFundAndCountAsRead() throws Exception {
		AppRun.login("hengyuan", "hy123456");
		AppRun.idleUntil(() -> SimuApplication.getInstance().isLoggedIn());
		Fragment home = AppRun.tab(R.id.tab_me);
		assertTrue(home instanceof OrgFragment);
		TextView badge = (TextView) home.getView().findViewById(R.id.txt_ph_num);
		// The badge becomes visible once its count has loaded, so its text is parsed only after
		// this wait.
		AppRun.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
		int unread = Integer.parseInt(badge.getText().toString());

		home.getView().findViewById(R.id.ll_menu_phone_zx).performClick();
		AppRun.idle(500);
		Activity leads = AppRun.next();
		assertTrue(leads instanceof LeavePhoneListActivity);
		ListView rows = (ListView) leads.findViewById(R.id.refListView);
		AppRun.idleUntil(() -> rows.getChildCount() > 0);
		assertTrue(AppRun.texts(rows.getChildAt(0)).containsAll(java.util.Arrays.asList("李先生", "13910002000", "100万元", "恒远成长1号")));

		// The latest dialog is compared before and after the long-press; an unchanged value shows
		// the lead offers no menu.
		Object shown = ShadowDialog.getLatestDialog();
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		assertEquals(shown, ShadowDialog.getLatestDialog());
		// A tap must open the lead's fund, with its id in FUND_ID.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent fund = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FundDetailActivity.class.getName(), fund.getComponent().getClassName());
		assertEquals("128482", fund.getStringExtra("FUND_ID"));

		// Tapping the tab again reloads the home. Every listed lead now counts as read, so the
		// badge must drop by the row count, for example 2 unread and 2 rows leave 0.
		home.getActivity().findViewById(R.id.tab_me).performClick();
		String left = "" + (unread - rows.getCount());
		AppRun.idleUntil(() -> badge.getText().toString().equals(left));
		assertEquals(left, badge.getText().toString());
	}
}
