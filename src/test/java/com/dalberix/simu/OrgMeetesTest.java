/*
 * Drives the organisation's meetings screen against the stub server. The server starts once per
 * class, and every test logs in as the same account, opens the list and waits a second so the
 * first page is bound before the list view is read. Tests then open a meeting's detail by clicking
 * a list row, close its sign-up and cancel it, and pull the list and the detail to page and
 * refresh, reading rows back through AppRun's text collection. AppRun.finishAll after each test
 * keeps one test's activities out of the next.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.OrgMeetesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The organisation's meetings, paged and pulled to refresh; a meeting's participants. */
@RunWith(RobolectricTestRunner.class)
public class OrgMeetesTest {
	/**
	 * The meetings activity opened before each test; the pull helpers act on its refresh layout.
	 */
	private Activity list;
	/**
	 * Its list view, looked up once after the first idle, so every test reads the adapter the
	 * first page was bound to.
	 */
	private ListView rows;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Before
	public void open() throws Exception {
		// Logging in comes before the activity starts so its first request carries the session.
		AppRun.login("hengyuan", "hy123456");
		list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OrgMeetesActivity.class));
		// The one-second idle lets the first page load before the row counts are asserted.
		AppRun.idle(1000);
		rows = (ListView) list.findViewById(R.id.list_pull);
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	@Test
	public void aMeetingOfTheListOpensWithItsParticipants() throws Exception {
		// the company's meetings, newest first
		assertEquals(2, rows.getAdapter().getCount());
		// Row 1 is the second meeting; checking its title, time range and address together pins
		// that all three were bound from one item.
		assertTrue(AppRun.texts(rows.getChildAt(1)).containsAll(List.of("恒远投资春季策略会",
				"2025-04-12 14:00 至 2025-04-12 17:00", "上海 浦东新区世纪大道100号")));
		// The click passes row 1's view with position and id 1, so the detail opens for the same
		// meeting the row showed.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		// AppRun.next picks up the activity the click started; the idle after it lets the detail
		// and participant requests finish before any view is read.
		Activity detail = AppRun.next();
		AppRun.idle(1000);
		assertEquals("恒远投资春季策略会", text(detail, R.id.txt_meet_title));
		assertEquals("王立新分享全年投资展望与组合布局。", text(detail, R.id.txt_meet_content));
		ListView people = (ListView) detail.findViewById(R.id.list_pull);
		assertEquals(3, people.getAdapter().getCount());
		assertTrue(AppRun.texts(people).contains("李先生 13910001000：希望了解成长1号的持仓风格"));
	}

	@Test
	public void theDetailClosesTheSignUpThenCancelsTheMeeting() throws Exception {
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		Activity detail = AppRun.next();
		AppRun.idle(1000);
		// Closing posts to the server and reloads the detail, so the idle must pass before the
		// date line shows its new state.
		detail.findViewById(R.id.btn_close).performClick();
		AppRun.idle(1000);
		assertTrue(text(detail, R.id.txt_meet_date).endsWith("已截止"));
		// the success tip shows beside the reload's loading dialog
		assertTrue(ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.txt_show_txt))
				.anyMatch(t -> t != null && t.getText().toString().equals("报名已关闭")));
		detail.findViewById(R.id.btn_cancel).performClick();
		AppRun.idle(1000);
		assertTrue(text(detail, R.id.txt_meet_date).endsWith("已取消"));
		// The list learns the cancelled state only after a pull-down, since its rows were loaded
		// before the detail changed the meeting.
		AppRun.pullDown(list.findViewById(R.id.refresh_layout));
		assertTrue(AppRun.texts(rows.getChildAt(1)).contains("3人报名 已取消"));
	}

	/**
	 * Reads a TextView's current text by id; an id missing from the layout gives a
	 * NullPointerException, and an id of another view type gives a ClassCastException.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void anEmptyNextPageKeepsTheRowsAndThePullsGoOn() throws Exception {
		// The pull helpers return the indicator text shown while loading, so each equality checks
		// both that the pull started and which way it went.
		assertEquals("正在加载...", AppRun.pullUp(list.findViewById(R.id.refresh_layout)));
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("正在刷新...", AppRun.pullDown(list.findViewById(R.id.refresh_layout)));
		assertEquals(2, rows.getAdapter().getCount());
		// a meeting's detail pulls again and again, each showing the meeting as it is then
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Activity detail = AppRun.next();
		AppRun.idle(1000);
		// The stub server's session is separate from the app's, so it logs in itself before
		// editing meeting 2 directly.
		StubServer.login("hengyuan", "hy123456");
		for (String title : List.of("固收产品交流会", "固收产品年度交流会")) {
			// Each round renames meeting 2 on the server and then needs the detail's pull-down to
			// show that title; two rounds show a refresh still works after the first one.
			StubServer.post("/fund/meet/edit", "meet_id", "2", "title", title);
			assertEquals("正在刷新...", AppRun.pullDown(detail.findViewById(R.id.refresh_layout)));
			assertEquals(title, text(detail, R.id.txt_meet_title));
		}
	}
}
