/*
 * Exercises an organisation's message consultations as the jinghong account: the new-messages list
 * answered inline from each row, the replied list reached through chtxt_right, and the long press
 * menu on replied words for copying, adding a reply and deleting. Server state is arranged through
 * StubServer calls with their own login, while the app's session comes from AppRun.login and is
 * waited for through SimuApplication.isLoggedIn. The helpers wait until a row with a given text is
 * shown and read the latest dialog's text, so asserts run only after the asynchronous loads have
 * landed.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.LeaveWordListActivity;
import com.dalberix.simu.ui.care.OrgFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An organisation's message consultations: inline replies to new ones, managing the replied ones. */
@RunWith(RobolectricTestRunner.class)
public class OrgMessagesTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	/** Each method runs in a fresh app whose stored cookie is gone, so it logs in again. */
	@Before
	public void login() throws Exception {
		AppRun.login("jinghong", "jh123456");
		// isLoggedIn turning true means the login request has returned; a screen started before
		// that would load without the session.
		AppRun.idleUntil(() -> SimuApplication.getInstance().isLoggedIn());
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** Waits for a row showing text; returns its position, or -1. */
	private static int row(ListView rows, String text) throws Exception {
		// idleUntil waits until some row shows the text, and the loop then finds which child holds
		// it; positions are among visible children, which is why callers add
		// getFirstVisiblePosition before calling the adapter.
		AppRun.idleUntil(() -> AppRun.texts(rows).contains(text));
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (AppRun.texts(rows.getChildAt(i)).contains(text)) {
				return i;
			}
		}
		// Only reached if the wait ends with no matching child; callers pass the -1 straight to
		// getChildAt, which then returns null.
		return -1;
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Gathers every text in the newest dialog's window; the list's toString lets callers test
		// for a message by substring.
		return AppRun.texts(dialog.getWindow().getDecorView()).toString();
	}

	@Test
	public void aNewConsultationIsRepliedInlineAndMovesToTheRepliedList() throws Exception {
		// For an organisation account the Me tab must hold OrgFragment, whose menu leads to the
		// consultations.
		Fragment home = AppRun.tab(R.id.tab_me);
		assertTrue(home instanceof OrgFragment);
		home.getView().findViewById(R.id.ll_menu_words).performClick();
		AppRun.idle(500);
		Activity list = AppRun.next();
		assertTrue(list instanceof LeaveWordListActivity);
		ListView rows = (ListView) list.findViewById(R.id.refListView);
		int at = row(rows, "请问托管行是哪家？");
		View asked = rows.getChildAt(at);
		EditText input = (EditText) asked.findViewById(R.id.edit_word_item);
		// a row bound again (as when recycled) keeps one length watcher on its input box
		int watchers = shadowOf(input).getWatchers().size();
		rows.getAdapter().getView(rows.getFirstVisiblePosition() + at, asked, rows);
		assertEquals(watchers, shadowOf(input).getWatchers().size());
		// Taken before sending, so the wait below can see the answered consultation leave the new
		// list.
		int count = rows.getCount();
		input.setText("托管行为招商银行。");
		asked.findViewById(R.id.ibtn_send_word).performClick();
		AppRun.idleUntil(() -> rows.getCount() < count);
		assertEquals(count - 1, rows.getCount());

		// Switching to the replied list; row waits for the reply to show there, and the same row
		// must also carry the question it answers.
		list.findViewById(R.id.chtxt_right).performClick();
		View replied = rows.getChildAt(row(rows, "托管行为招商银行。"));
		assertTrue(AppRun.texts(replied).contains("请问托管行是哪家？"));
		assertEquals(View.VISIBLE, list.findViewById(R.id.iv_mask).getVisibility());
	}

	@Test
	public void anOwnRepliedWordIsCopiedAddedToAndDeleted() throws Exception {
		StubServer.login("jinghong", "jh123456");
		// The server session publishes a reply on fund 128487 before the screen opens, so the
		// replied list has an own word to act on.
		StubServer.publish("128487", "震荡市以控制回撤为主。", "17", "");
		Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LeaveWordListActivity.class));
		AppRun.idle(500);
		list.findViewById(R.id.chtxt_right).performClick();
		ListView rows = (ListView) list.findViewById(R.id.refListView);
		int at = row(rows, "震荡市以控制回撤为主。");

		// The long press goes straight to the listener with the visible position; its menu is the
		// latest dialog, and btn_copy puts the word on the clipboard.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(at), at, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy).performClick();
		ClipboardManager clip = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("震荡市以控制回撤为主。", clip.getText().toString());

		// A fresh long press opens the menu again for each action.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(at), at, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_reply).performClick();
		Dialog reply = ShadowDialog.getLatestDialog();
		EditText input = (EditText) reply.findViewById(R.id.edit_add_reply);
		reply.findViewById(R.id.ibtn_add_reply).performClick();
		// Sending with an empty box shows the prompt in the reply dialog instead of posting.
		AppRun.idleUntil(() -> dialogText().contains("请输入内容后发送!"));
		assertTrue(dialogText().contains("请输入内容后发送!"));
		// A char[101] of '\0' replaced by one character gives 101 characters; the box keeps 100,
		// and the dialog warns about the limit.
		input.setText(new String(new char[101]).replace('\0', '字'));
		assertEquals(100, input.getText().length());
		assertTrue(dialogText().contains("不能超过100个字"));
		input.setText("另附季度报告。");
		reply.findViewById(R.id.ibtn_add_reply).performClick();
		// The added reply must show as a row of its own, which the delete below then targets.
		int added = row(rows, "另附季度报告。");

		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(added), added, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_del).performClick();
		AppRun.idleUntil(() -> !AppRun.texts(rows).contains("另附季度报告。"));
		assertFalse(AppRun.texts(rows).contains("另附季度报告。"));
	}

	@Test
	public void theRepliedListShowsWhenTheNewOnesFailedToLoad() throws Exception {
		// With the server stopped the new-messages load fails and shows the error dialog; the
		// server is restarted and the app logged in again before the replied list is opened.
		StubServer.stop();
		Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LeaveWordListActivity.class));
		AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("系统异常～"));
		StubServer.start();
		// Calls the @Before method directly to log the app in against the restarted server and
		// wait for the session.
		login();
		StubServer.login("jinghong", "jh123456");
		StubServer.publish("128487", "净值每周五更新。", "17", "");
		list.findViewById(R.id.chtxt_right).performClick();
		ListView rows = (ListView) list.findViewById(R.id.refListView);
		int at = row(rows, "净值每周五更新。");
		// the replied list takes its long press menu as when the new ones loaded
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(at), at, 0);
		// A shown btn_copy proves the replied list wired its long press even though the first load
		// failed.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy).isShown());
	}
}
