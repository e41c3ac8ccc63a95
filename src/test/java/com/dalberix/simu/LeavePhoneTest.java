/*
 * Fills and submits the leave-phone form that a fund's call sheet opens, and checks the server's
 * saved contacts by device. The form helper starts the activity with fixed fund, manager and
 * company extras; each test passes its own fund id so that records from one test can't satisfy the
 * other. submit clears the last dialog, taps submit and waits for the given message. records posts
 * this device's id to the stub server and returns the raw JSON list. A good form is stored and its
 * notice closes the screen, while each bad field stops the send with its own message.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalberix.simu.ui.activity.LeavePhoneActivity;
import com.dalberix.util.device.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Leaving a phone number for a fund, as the fund detail's call sheet opens the form. */
@RunWith(RobolectricTestRunner.class)
public class LeavePhoneTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static Activity form(String fundId) throws Exception {
		Activity form = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LeavePhoneActivity.class)
				.putExtra("INTENT_FUND_ID", fundId).putExtra("INTENT_FUND_NAME", "恒远价值2号私募证券投资基金")
				.putExtra("INTENT_FUND_MANAGER", "王立新").putExtra("INTENT_FUND_COMP_ID", "55"));
		AppRun.idle(500);
		return form;
	}

	/**
	 * Gives an empty string when no dialog exists or it is hidden, so checking it for a non-empty
	 * message stays false until the right dialog shows.
	 */
	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? AppRun.texts(dialog.getWindow().getDecorView()).toString() : "";
	}

	/** Fills and submits the form; true once the dialog it opens shows message. */
	private static boolean submit(Activity form, String name, String phone, String amount, String message) throws Exception {
		((EditText) form.findViewById(R.id.c_edit_name)).setText(name);
		((EditText) form.findViewById(R.id.c_edit_phone_num)).setText(phone);
		((EditText) form.findViewById(R.id.c_edit_je)).setText(amount);
		// Resetting drops the previous submit's dialog, so an old message can't end the wait for
		// the new one.
		ShadowDialog.reset();
		form.findViewById(R.id.btn_submit).performClick();
		AppRun.idleUntil(() -> dialogText().contains(message));
		// The text is read again after the wait, so the result reflects what actually showed
		// rather than how the wait ended.
		return dialogText().contains(message);
	}

	private static String records() throws Exception {
		// Records are keyed by the emulated device's id, which is the same for every test in the
		// run.
		return StubServer.post("/fund/contact/listbydevice", "device_id", DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void aGoodFormIsSavedAndTheNoticeClosesTheScreen() throws Exception {
		Activity form = form("128483");
		assertTrue(AppRun.texts(form.getWindow().getDecorView()).contains("王立新"));
		((EditText) form.findViewById(R.id.c_edit_ps)).setText("请周末联系");
		assertTrue(submit(form, "周先生", "13912345678", "200", "预留电话已送达基金管理人"));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_one).performClick();
		assertTrue(form.isFinishing());
		String saved = records();
		// The typed amount 200 is saved as 2000000, which is 200 × 10000. The saved JSON must also
		// carry the phone, the note and the name.
		assertTrue(saved, saved.contains("\"contact_phone\":\"13912345678\"") && saved.contains("\"amount\":2000000")
				&& saved.contains("请周末联系") && saved.contains("周先生"));
	}

	@Test
	public void theFirstFailingCheckShowsItsMessageAndNothingIsSent() throws Exception {
		Activity form = form("128484");
		// The checks run in a fixed order: name, then phone, then amount. An empty phone with an
		// empty amount shows the phone message, which proves phone comes first. An empty amount,
		// 99 (below 100) and 99999999999 all get the same amount message.
		assertTrue(submit(form, "", "13912345678", "200", form.getString(R.string.input_your_name)));
		assertTrue(submit(form, "周先生", "", "", form.getString(R.string.input_your_phone)));
		assertTrue(submit(form, "周先生", "13912345678", "", form.getString(R.string.input_your_fund_num_100)));
		assertTrue(submit(form, "周先生", "13912345678", "99", form.getString(R.string.input_your_fund_num_100)));
		assertTrue(submit(form, "周先生", "13912345678", "99999999999", form.getString(R.string.input_your_fund_num_100)));
		// None of the rejected submits may reach the server, so this fund has no record.
		assertFalse(records().contains("128484"));
	}
}
