/*
 * Drives the About screen as a user reaches it: main screen, Me tab, About row. It checks the
 * version text, the two-step customer-service dialogs that end in a dial intent, and the back
 * control. AppRun.idle between taps lets queued UI work and stub server answers land.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.dalberix.simu.ui.activity.AboutActivity;
import com.dalberix.simu.ui.activity.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The About screen from the Me tab, its version line and the customer-service call. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		// Finishing every activity after each test keeps late server answers from reaching the
		// next test's screens.
		AppRun.finishAll();
	}

	@Test
	public void aboutShowsTheVersionAndCallsCustomerService() throws Exception {
		MainActivity main = (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.idle(500);
		main.findViewById(R.id.tab_me).performClick();
		AppRun.idle(1000);
		main.findViewById(R.id.ll_menu_about).performClick();
		AppRun.idle(300);
		Activity about = AppRun.next();
		assertTrue(about instanceof AboutActivity);
		assertTrue(AppRun.texts(about.findViewById(R.id.txt_for_version)).contains("For Android v1.0"));

		about.findViewById(R.id.rl_call_kf).performClick();
		AppRun.idle(300);
		Dialog service = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(service.getWindow().getDecorView()).contains("客服信息"));
		assertTrue(AppRun.texts(service.getWindow().getDecorView()).contains("400-000-0000"));
		// the lone 呼叫 button shows under the service text
		assertTrue(service.findViewById(R.id.confirm_btn_one).isShown());
		service.findViewById(R.id.confirm_btn_one).performClick();
		// getLatestDialog now returns the call confirmation, which the 呼叫 tap opened after the
		// service dialog.
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(call.getWindow().getDecorView()).contains("拨打: 400-000-0000"));
		call.findViewById(R.id.confirm_btn).performClick();
		// Robolectric records the started intent instead of dialing; the tel: URI carries the
		// number without its dashes.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4000000000", dial.getData().toString());

		((ViewGroup) about.findViewById(R.id.title_bar)).getChildAt(0).performClick();
		// Child 0 of the title bar serves as the back control here; the check is only that About
		// finishes.
		assertTrue(about.isFinishing());
	}
}
