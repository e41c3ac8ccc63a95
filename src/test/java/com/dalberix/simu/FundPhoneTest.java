/*
 * Walks the call-company flow of FundDetailActivity: a qualified-investor confirmation, a sheet of
 * contact options, a dial confirmation and the ACTION_CALL intent. It also checks the lead the app
 * leaves on the stub server with the device's phone number. call opens a fund's detail, taps the
 * call button and returns the latest dialog, and texts lists a dialog's texts in order. The
 * SP_ISINVESTER preference links the steps: confirming sets it, cancelling leaves it false, and
 * when it is already true the question is skipped and the sheet shows at once.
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
import android.telephony.TelephonyManager;

import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.util.PrefsUtils;
import com.dalberix.util.device.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Phoning a fund's company from its detail, after the qualified-investor question. */
@RunWith(RobolectricTestRunner.class)
public class FundPhoneTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** Opens the fund's detail and taps its call-company button; returns the dialog that shows. */
	private static Dialog call(String fundId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundDetailActivity.class);
		Activity a = AppRun.start(intent.putExtra("FUND_ID", fundId));
		AppRun.idle(1500);
		a.findViewById(R.id.btn_call_org).performClick();
		AppRun.idle(300);
		// This is the investor question or, when it was already answered, the contact sheet.
		return ShadowDialog.getLatestDialog();
	}

	private static String texts(Dialog dialog) {
		return AppRun.texts(dialog.getWindow().getDecorView()).toString();
	}

	@Test
	public void callAsksForInvestorStatusThenDialsTheCompany() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The shadow TelephonyManager reports this as the device's own number, which the lead
		// below must carry.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800001111");
		Dialog confirm = call("128482");
		assertTrue(texts(confirm).startsWith("[合格投资者身份确认"));
		confirm.findViewById(R.id.confirm_btn).performClick();
		// Confirming stores the answer before the sheet opens.
		assertTrue(PrefsUtils.getBoolean(app, "SP_ISINVESTER", false));
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("[工作日 9:00-17:30 客服接听, 呼出:021-61001234, 预留电话，等待回电, 取消]", texts(sheet));
		// btn_top is the sheet's first option, the one with the call number.
		sheet.findViewById(R.id.btn_top).performClick();
		AppRun.idle(300);
		Dialog dial = ShadowDialog.getLatestDialog();
		assertEquals("[拨打: 021-61001234, 取消, 呼叫]", texts(dial));
		dial.findViewById(R.id.confirm_btn).performClick();
		AppRun.idle(1000);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The dialed URI carries the shown number without its dash.
		assertEquals(Intent.ACTION_CALL + " tel:02161001234", intent.getAction() + " " + intent.getData());
		// the device's own number is left with the company as a lead
		String leads = StubServer.post("/fund/contact/listbydevice", "device_id", DeviceUtils.getDeviceId(app), "page", "1");
		assertTrue(leads.contains("\"contact_phone\":\"13800001111\""));
	}

	@Test
	public void cancellingTheInvestorQuestionDialsNothing() throws Exception {
		Dialog confirm = call("128482");
		confirm.findViewById(R.id.cancel_btn).performClick();
		AppRun.idle(300);
		assertFalse(confirm.isShowing());
		// No new dialog opened: the cancelled question is still the latest.
		assertEquals(confirm, ShadowDialog.getLatestDialog());
		assertFalse(PrefsUtils.getBoolean(RuntimeEnvironment.getApplication(), "SP_ISINVESTER", false));
	}

	@Test
	public void confirmedInvestorOfACompanyWithoutAccountIsOfferedTheCallOnly() throws Exception {
		PrefsUtils.putBoolean(RuntimeEnvironment.getApplication(), "SP_ISINVESTER", true);
		Dialog sheet = call("128491");
		// For this company the sheet has no option to leave a number, only the call and cancel.
		assertEquals("[工作日 9:00-17:30 客服接听, 呼出:021-61021236, 取消]", texts(sheet));
	}
}
