/*
 * Checks the Me tab for a device with no organisation session. The device uid that the stub
 * returns for this device's default home must appear in the panel and become the session's user
 * id. Each menu row must then start its own screen, and the recommend row must show a dialog.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.AboutActivity;
import com.dalberix.simu.ui.activity.LeavePhoneListActivity;
import com.dalberix.simu.ui.activity.LeaveWordListActivity;
import com.dalberix.simu.ui.activity.OrgLoginActivity;
import com.dalberix.simu.ui.care.MineFragment;
import com.dalberix.util.device.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Me tab without an organisation session. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void theMeTabShowsTheDeviceUidAndItsMenusOpenTheirScreens() throws Exception {
		String answer = StubServer.post("/fund/account/defaulthome", "device_id", DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()));
		// The regex pulls the digits of device_uid out of the JSON text, for example a field
		// "device_uid":"42" gives 42. If the key is absent, replaceAll leaves the whole answer
		// unchanged, and the comparisons below fail.
		String uid = answer.replaceAll(".*\"device_uid\":\"(\\d+)\".*", "$1");
		Fragment mine = AppRun.tab(R.id.tab_me);
		assertTrue(mine instanceof MineFragment);
		final TextView uidView = (TextView) mine.getView().findViewById(R.id.txt_org_panel);
		AppRun.idleUntil(() -> uidView.getText().toString().equals(uid));
		assertEquals(uid, uidView.getText().toString());
		// The uid is parsed as a long because the session holds the user id as a number.
		assertEquals(Long.parseLong(uid), SimuApplication.getInstance().getSessionManager().getUserId());

		// menus and screens are parallel arrays: the i-th row must start the i-th activity, so
		// both arrays must keep the same order and length.
		int[] menus = { R.id.ll_menu_zx, R.id.ll_menu_words, R.id.ll_menu_jz_manager, R.id.ll_menu_about };
		Class<?>[] screens = { LeavePhoneListActivity.class, LeaveWordListActivity.class, OrgLoginActivity.class, AboutActivity.class };
		for (int i = 0; i < menus.length; i++) {
			mine.getView().findViewById(menus[i]).performClick();
			AppRun.idle(500);
			// getNextStartedActivity removes the intent it returns, so one click per round keeps
			// each intent paired with its own menu row.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		mine.getView().findViewById(R.id.ll_menu_tuijian).performClick();
		AppRun.idle(500);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Checking btn_top ties the assertion to this dialog's layout rather than to whichever
		// dialog is showing.
		assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_top).getVisibility());
	}
}
