/*
 * Checks the investor's message list against the stub server. Messages are published under this
 * device's id, and an organisation logs in and answers one of them. The Me tab then opens the
 * list, where replies and own unanswered words appear under two tabs and are deleted by long-press
 * and the menu. The mine helper reads back what the server still holds, so every deletion is
 * confirmed on both the app and server sides. The second test keeps the session's user id at 0 and
 * shows that a long-press then opens no dialog.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.LeaveWordListActivity;
import com.dalberix.util.device.DeviceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The investor's messages (organisation replies, own words), deleting own ones. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static String device() {
		// This is the same id the app sends, so stub posts made with it show up in the app's
		// lists.
		return DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication());
	}

	private static String mine(int hasReply) throws Exception {
		// hasReply 0 or 1 asks the server for this device's messages without or with a reply. The
		// raw response text is returned for plain substring checks.
		return StubServer.post("/fund/message/listbydeviceid", "device_id", device(), "has_reply", "" + hasReply);
	}

	/** Waits for the row showing text, long-presses it and deletes it through the menu. */
	private static void delete(ListView rows, String text) throws Exception {
		// The list loads after a tab switch, so the helper waits for the row before searching the
		// visible children.
		AppRun.idleUntil(() -> AppRun.texts(rows).contains(text));
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (AppRun.texts(rows.getChildAt(i)).contains(text)) {
				// Child index i is passed as the position, which holds only while the first
				// visible row is position 0.
				rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(i), i, 0);
			}
		}
		// The delete button is taken from the latest dialog, so the long-press above must have
		// opened the menu just before this line.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_del).performClick();
		AppRun.idleUntil(() -> !AppRun.texts(rows).contains(text));
		assertFalse(AppRun.texts(rows).contains(text));
	}

	@Test
	public void orgRepliesAndMyOwnWordsAreListedAndMineCanBeDeleted() throws Exception {
		// The returned id is used below as the parent of the organisation's answer. Parent 0
		// together with this device's id gives an investor's own word.
		String asked = StubServer.publish("128487", "托管费率是多少？", "0", device());
		StubServer.publish("128482", "最近仓位如何？", "0", device());
		// The login makes the next publish come from the organisation, with no device id.
		StubServer.login("jinghong", "jh123456");
		StubServer.publish("128487", "托管费率为0.1%。", asked, "");

		Fragment me = AppRun.tab(R.id.tab_me);
		// The menu is clicked only after the Me tab's load has given the session a positive user
		// id, so the list is fetched for this device.
		AppRun.idleUntil(() -> SimuApplication.getInstance().getSessionManager().getUserId() > 0);
		me.getView().findViewById(R.id.ll_menu_words).performClick();
		AppRun.idle(500);
		Activity list = AppRun.next();
		assertTrue(list instanceof LeaveWordListActivity);
		ListView rows = (ListView) list.findViewById(R.id.refListView);
		// The list must show the organisation name, the reply and the question it answers, while
		// the unanswered question stays out of this tab.
		AppRun.idleUntil(() -> AppRun.texts(rows).contains("托管费率为0.1%。"));
		assertTrue(AppRun.texts(rows).containsAll(java.util.Arrays.asList("景泓资产", "托管费率为0.1%。", "托管费率是多少？")));
		assertFalse(AppRun.texts(rows).contains("最近仓位如何？"));

		// chtxt_right switches to the tab holding own words without a reply, where the second
		// question must be deletable.
		list.findViewById(R.id.chtxt_right).performClick();
		delete(rows, "最近仓位如何？");
		// mine(0) confirms the server no longer lists the deleted word, not just the screen.
		assertFalse(mine(0).contains("最近仓位如何？"));

		list.findViewById(R.id.chtxt_left).performClick();
		delete(rows, "托管费率为0.1%。");
		// After the reply is deleted, nothing containing the question's subject remains in the
		// device's replied list.
		assertFalse(mine(1).contains("托管费率"));
	}

	@Test
	public void anOrgReplyIsNotDeletableWhileTheSessionDoesNotKnowMeAsItsAsker() throws Exception {
		// As right after an organisation logged out here: the device uid comes back with the Me tab's next load.
		SimuApplication.getInstance().logout();
		String asked = StubServer.publish("128489", "分红方式可以选吗？", "0", device());
		StubServer.login("jinghong", "jh123456");
		StubServer.publish("128489", "可以选择红利再投。", asked, "");
		Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LeaveWordListActivity.class));
		ListView rows = (ListView) list.findViewById(R.id.refListView);
		AppRun.idleUntil(() -> AppRun.texts(rows).contains("可以选择红利再投。"));
		// User id 0 is the state in which the list must refuse the long-press.
		assertEquals(0, SimuApplication.getInstance().getSessionManager().getUserId());
		// The latest dialog, possibly null, is recorded before the long-press; an unchanged value
		// afterwards shows that no new dialog opened.
		Object shown = ShadowDialog.getLatestDialog();
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
		assertEquals(shown, ShadowDialog.getLatestDialog());
	}
}
