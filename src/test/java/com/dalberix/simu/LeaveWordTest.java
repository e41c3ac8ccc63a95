/*
 * Opens a fund's leave-word tab and sends an investor's word. Its static helpers (words, send,
 * row, hint) are shared with the organisation reply test. words opens fund 128482's detail and
 * switches to the tab after idling for the load. send types text, taps send and reads the tip
 * before the list reloads. row and hint read a list row's texts and the input's hint.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.FundDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Leaving a word on a fund, and an organisation's reply to an investor's word, in the fund's leave-word tab. */
@RunWith(RobolectricTestRunner.class)
public class LeaveWordTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** Opens fund 128482's detail at its leave-word tab. */
	static Activity words() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundDetailActivity.class);
		Activity a = AppRun.start(intent.putExtra("FUND_ID", "128482"));
		// Each idle gives a server load time to land: first the detail, then the tab's list.
		AppRun.idle(1500);
		a.findViewById(R.id.text_leave_word).performClick();
		AppRun.idle(1000);
		return a;
	}

	/** Types text and taps send; returns the tip that shows (the list reloads a while after it). */
	static String send(Activity a, String text) throws Exception {
		((EditText) a.findViewById(R.id.edit_leave_word)).setText(text);
		a.findViewById(R.id.ibtn_send_word).performClick();
		AppRun.idle(1000);
		// While no dialog has shown in the test, the tip is an empty string; that is how an empty
		// word is seen as not sent.
		String tip = ShadowDialog.getLatestDialog() == null ? "" : AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
		// The real sleep lets wall-clock time pass for the delayed reload; the idle that follows
		// then runs it.
		Thread.sleep(1000);
		AppRun.idle(1000);
		return tip;
	}

	static String row(Activity a, int i) {
		return AppRun.texts(((ListView) a.findViewById(R.id.listView_leave_word)).getChildAt(i)).toString();
	}

	static String hint(Activity a) {
		return ((EditText) a.findViewById(R.id.edit_leave_word)).getHint().toString();
	}

	@Test
	public void investorsWordShowsAfterSending() throws Exception {
		Activity a = words();
		assertEquals("留言(13)", AppRun.texts(a.findViewById(R.id.text_leave_word)).get(0));
		// an investor picks no word to reply to, and an empty word is not sent
		ListView list = (ListView) a.findViewById(R.id.listView_leave_word);
		// A tap on a row leaves an investor's hint unchanged, because only an organisation
		// replies.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(a.getString(R.string.hint_word_input), hint(a));
		assertEquals("", send(a, ""));
		assertEquals("[发布成功]", send(a, "请问下一个开放日是哪天？"));
		assertEquals("留言(14)", AppRun.texts(a.findViewById(R.id.text_leave_word)).get(0));
		// After the reload the new word is at index 2 of the list's texts.
		assertEquals("请问下一个开放日是哪天？", AppRun.texts(list).get(2));
		assertEquals("", ((EditText) a.findViewById(R.id.edit_leave_word)).getText().toString());
		// A successful send clears the input and hides the reply bar.
		assertEquals(View.GONE, a.findViewById(R.id.rl_leave_word).getVisibility());
	}
}
