/*
 * Checks the organisation home on the Me tab after a login. The page must show the company's name,
 * city and numbers, both unread badges, and the company id in the session. The company image and
 * the password row must start their screens, and the call button must show a dialog with the
 * hotline.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.ModifyPwdActivity;
import com.dalberix.simu.ui.care.OrgFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The organisation home on the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class OrgHomeTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/**
	 * Clicks the view, idles, and returns the next started intent, which is null when nothing was
	 * started.
	 */
	private static Intent started(View view) throws Exception {
		view.performClick();
		AppRun.idle(500);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theHomeShowsTheCompanyWithUnreadCountsAndItsMenusOpenTheirScreens() throws Exception {
		AppRun.login("jinghong", "jh123456");
		// The test waits for the session before opening the tab, so the Me tab is built as the
		// organisation home.
		AppRun.idleUntil(() -> SimuApplication.getInstance().isLoggedIn());
		Fragment home = AppRun.tab(R.id.tab_me);
		assertTrue(home instanceof OrgFragment);
		View page = home.getView();
		// The company name is awaited before the page's other texts are read.
		AppRun.idleUntil(() -> AppRun.texts(page).contains("景泓资产"));
		assertTrue(AppRun.texts(page).containsAll(java.util.Arrays.asList("景泓资产", "北京", "4008001301", "800001301")));
		// Both unread badges must read 2 for this account's stub data.
		assertEquals("2", ((TextView) page.findViewById(R.id.txt_zx_num)).getText().toString());
		assertEquals("2", ((TextView) page.findViewById(R.id.txt_ph_num)).getText().toString());
		// The company id 1302 must reach the session. The image then opens that company with the
		// same id passed as a string extra.
		assertEquals(1302, SimuApplication.getInstance().getSessionManager().getCompId());

		Intent company = started(page.findViewById(R.id.c_org_img_view));
		assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		assertEquals("1302", company.getStringExtra("COMPANY_ID"));
		assertEquals(ModifyPwdActivity.class.getName(), started(page.findViewById(R.id.ll_menu_modify_pwd)).getComponent().getClassName());
		page.findViewById(R.id.btn_call_kf).performClick();
		AppRun.idle(500);
		// The hotline shown on the page must appear in the call dialog after its label.
		assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("拨打: 4008001301"));
	}
}
