/*
 * Checks the investor's phone-appointment records list opened without an org login. Records are
 * saved on the stub server under this device's id; the list then shows them, its phone icon dials,
 * its word icon reopens the form filled in, and a long press deletes. The id from DeviceUtils ties
 * the saved records to what the list requests, so both sides must use the same call. A second pass
 * saves ten records to fill one page and pulls up for an empty next page.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.LeavePhoneActivity;
import com.dalberix.simu.ui.activity.LeavePhoneListActivity;
import com.dalberix.util.device.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The investor's phone-appointment records, as the Me tab's menu opens them (no org session). */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecordTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static String device() {
		// The id the app sends as device_id; using it in the server posts makes the records belong
		// to this device.
		return DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication());
	}

	@Test
	public void recordsListCallReEditAndDelete() throws Exception {
		// One record for fund 128482 with amount 3000000; the test later expects the form's amount
		// box to show it as 300.
		StubServer.post("/fund/contact/save", "device_id", device(), "fund_id", "128482", "contact_phone", "13900001111",
				"contact_name", "钱先生", "text", "想了解", "amount", "3000000", "company_user_id", "55");
		Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LeavePhoneListActivity.class));
		ListView rows = (ListView) list.findViewById(R.id.refListView);
		// Rows appear only after the request returns, so waiting for a child keeps the count from
		// being read on an empty list.
		AppRun.idleUntil(() -> rows.getChildCount() > 0);
		assertEquals(1, rows.getCount());
		View row = rows.getChildAt(0);
		// The row shows the fund's name for fund 128482.
		assertTrue(AppRun.texts(row).contains("恒远成长1号"));

		row.findViewById(R.id.iv_phone).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(call.getWindow().getDecorView()).contains("拨打: 13900001111"));
		call.findViewById(R.id.confirm_btn).performClick();
		// Confirming the dial dialog starts a tel: intent, which the shadow records rather than
		// placing a call.
		assertEquals("tel:13900001111", shadowOf(list).getNextStartedActivity().getDataString());

		row.findViewById(R.id.iv_word).performClick();
		Activity form = AppRun.next();
		assertTrue(form instanceof LeavePhoneActivity);
		assertEquals("300", ((EditText) form.findViewById(R.id.c_edit_je)).getText().toString());
		assertEquals("钱先生", ((EditText) form.findViewById(R.id.c_edit_name)).getText().toString());
		// Finishing the form leaves the list in front for the delete.
		form.finish();

		rows.getOnItemLongClickListener().onItemLongClick(rows, row, 0, 0);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(ask.getWindow().getDecorView()).contains("确定删除这条记录？"));
		ask.findViewById(R.id.confirm_btn).performClick();
		// The empty text shows once the delete returns; the server's own list for the device is
		// then queried so the delete is known to reach the server, not just the screen.
		AppRun.idleUntil(() -> list.findViewById(R.id.txt_no_content).isShown());
		assertEquals(View.VISIBLE, list.findViewById(R.id.txt_no_content).getVisibility());
		assertFalse(StubServer.post("/fund/contact/listbydevice", "device_id", device()).contains("13900001111"));

		// ten records fill the first page; the empty second page leaves them listed, with no empty word
		for (int i = 0; i < 10; i++) {
			// Funds 128482 to 128491, one per record, so the ten records are distinct.
			StubServer.post("/fund/contact/save", "device_id", device(), "fund_id", "" + (128482 + i), "contact_phone", "13900001111");
		}
		// A new list activity loads its first page fresh with all ten records.
		Activity full = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LeavePhoneListActivity.class));
		ListView ten = (ListView) full.findViewById(R.id.refListView);
		AppRun.idleUntil(() -> ten.getCount() == 10);
		AppRun.pullUp(full.findViewById(R.id.p2r_layout));
		assertEquals(10, ten.getCount());
		// The empty next page must neither drop the ten rows nor show the no-content text.
		assertFalse(full.findViewById(R.id.txt_no_content).isShown());
	}
}
