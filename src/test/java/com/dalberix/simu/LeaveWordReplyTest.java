/*
 * Logs in as an organisation, opens the fund's leave-word tab with LeaveWordTest's helpers, taps
 * the first word to reply to it and sends a reply. It then checks the reply's hint, the tip, the
 * count and the new first row.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A logged-in organisation replies to an investor's word in its fund's leave-word tab. */
@RunWith(RobolectricTestRunner.class)
public class LeaveWordReplyTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void organisationRepliesToAnInvestorsWord() throws Exception {
		AppRun.login("hengyuan", "hy123456");
		Activity a = LeaveWordTest.words();
		ListView list = (ListView) a.findViewById(R.id.listView_leave_word);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("回复 投资者10001", LeaveWordTest.hint(a));
		assertEquals("[发布成功]", LeaveWordTest.send(a, "近期观点已发布在公司动态。"));
		assertEquals("留言(14)", AppRun.texts(a.findViewById(R.id.text_leave_word)).get(0));
		// Dates of the form dddd-dd-dd followed by ", " are removed, so the row compare does not
		// depend on the day of the run.
		assertEquals("[恒远投资, 回复 投资者10001, 近期观点已发布在公司动态。]", LeaveWordTest.row(a, 0).replaceAll("\\d{4}-\\d\\d-\\d\\d, ", ""));
	}
}
