package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalberix.simu.ui.activity.OrgMeetesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 34: the organisation's meetings, paged and pulled to refresh; a meeting's participants. */
@RunWith(RobolectricTestRunner.class)
public class OrgMeetesTest {
	private Activity list;
	private ListView rows;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Before
	public void open() throws Exception {
		AppRun.login("hengyuan", "hy123456");
		list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OrgMeetesActivity.class));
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
		assertEquals("1", rows.getAdapter().getItem(1));
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		Activity detail = AppRun.next();
		AppRun.idle(1000);
		ListView people = (ListView) detail.findViewById(R.id.list_pull);
		assertEquals(3, people.getAdapter().getCount());
		assertTrue(AppRun.texts(people).contains("李先生 13910001000：希望了解成长1号的持仓风格"));
	}

	@Test
	public void anEmptyNextPageKeepsTheRowsAndThePullsGoOn() throws Exception {
		assertEquals("正在加载...", AppRun.pullUp(list.findViewById(R.id.refresh_layout)));
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("正在刷新...", AppRun.pullDown(list.findViewById(R.id.refresh_layout)));
		assertEquals(2, rows.getAdapter().getCount());
	}
}
