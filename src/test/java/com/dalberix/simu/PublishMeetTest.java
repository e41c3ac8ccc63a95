/*
 * Fills PublishMeetActivity through its pickers and text fields and taps publish, reading the
 * resulting message from whichever dialog shows it. One test publishes from the meetings list,
 * waits for the form to close itself, refreshes the list, then edits the new meeting from its
 * detail. Another taps publish after filling each field in turn to see each check's message in
 * order, and a third turns the city picker's province wheel before confirming. The picker dialogs
 * are reached by position in their view tree, so pick and the wheel lookup depend on that layout.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.OrgMeetesActivity;
import com.dalberix.simu.ui.activity.PublishMeetActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Publishing a meeting from the meetings list, editing it from its detail, and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class PublishMeetTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/** Opens a picker by its field and confirms the picker's current choice. */
	private static void pick(Activity form, int field) throws Exception {
		form.findViewById(field).performClick();
		AppRun.idle(300);
		// The content root's first child holds the picker: its child 0 is the bar whose third
		// child confirms, and its child 1 holds the wheels.
		ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
	}

	private static void type(Activity form, int field, String text) {
		((EditText) form.findViewById(field)).setText(text);
	}

	/** Taps publish; returns the message shown. */
	private static String publish(Activity form) throws Exception {
		form.findViewById(R.id.btn_publish).performClick();
		AppRun.idle(1000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = (TextView) dialog.findViewById(R.id.text_error);
		// Validation errors show in text_error and success tips in txt_show_txt, so the helper
		// falls back to the latter when the former is absent.
		return (message != null ? message : (TextView) dialog.findViewById(R.id.txt_show_txt)).getText().toString();
	}

	@Test
	public void aFullFormIsPublishedAndTheListShowsTheNewMeeting() throws Exception {
		AppRun.login("hengyuan", "hy123456");
		Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), OrgMeetesActivity.class));
		AppRun.idle(1000);
		list.findViewById(R.id.btn_new_meet).performClick();
		AppRun.idle(300);
		Activity form = AppRun.next();
		AppRun.idle(500);
		// Confirming each picker without turning it keeps its initial choice; for the city that is
		// 北京西城区.
		pick(form, R.id.txt_star_date_select);
		pick(form, R.id.txt_end_date_select);
		pick(form, R.id.txt_city_select);
		assertEquals("北京西城区", ((TextView) form.findViewById(R.id.txt_city_select)).getText().toString());
		type(form, R.id.edit_meet_title, "秋季投资者见面会");
		type(form, R.id.edit_meet_content, "年度回顾与展望");
		type(form, R.id.edit_address_detial, "西城区金融街1号");
		assertEquals("发布成功", publish(form));
		// the prompt closes the form 700 ms after it shows
		Thread.sleep(800);
		// The short idle lets the delayed finish run on the main looper.
		AppRun.idle(100);
		assertTrue(form.isFinishing());
		assertEquals("正在刷新...", AppRun.pullDown(list.findViewById(R.id.refresh_layout)));
		ListView rows = (ListView) list.findViewById(R.id.list_pull);
		// The two meetings already listed plus the new one.
		assertEquals(3, rows.getAdapter().getCount());
		// The new meeting comes first, its address joins the city and the detail with a space, and
		// it starts with no sign-ups.
		assertTrue(AppRun.texts(rows.getChildAt(0)).containsAll(List.of("秋季投资者见面会", "北京西城区 西城区金融街1号", "0人报名 报名中")));
		// 编辑 on its detail opens the form filled with it, and publishing changes it
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Activity detail = AppRun.next();
		AppRun.idle(1000);
		detail.findViewById(R.id.btn_edit).performClick();
		form = AppRun.next();
		AppRun.idle(500);
		assertEquals("年度回顾与展望", ((TextView) form.findViewById(R.id.edit_meet_content)).getText().toString());
		type(form, R.id.edit_meet_title, "冬季投资者见面会");
		// The edit form was filled from the meeting, so only the title changes before publishing
		// again.
		assertEquals("修改成功", publish(form));
		AppRun.pullDown(list.findViewById(R.id.refresh_layout));
		// The count stays at 3, so the edit changed the meeting rather than adding one.
		assertEquals(3, rows.getAdapter().getCount());
		assertTrue(AppRun.texts(rows.getChildAt(0)).contains("冬季投资者见面会"));
	}

	@Test
	public void eachEmptyFieldStopsThePublishWithItsMessage() throws Exception {
		Activity form = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PublishMeetActivity.class));
		AppRun.idle(500);
		// Each publish stops at the first empty field in form order, so filling one field moves
		// the message on to the next check.
		assertEquals("请选择活动开始时间", publish(form));
		pick(form, R.id.txt_star_date_select);
		assertEquals("请选择活动结束时间", publish(form));
		pick(form, R.id.txt_end_date_select);
		assertEquals("请输入活动标题", publish(form));
		type(form, R.id.edit_meet_title, "路演");
		assertEquals("请输入活动内容", publish(form));
		type(form, R.id.edit_meet_content, "策略介绍");
		assertEquals("请选择活动举办城市", publish(form));
		pick(form, R.id.txt_city_select);
		assertEquals("请输入活动举办详细地址", publish(form));
	}

	@Test
	public void aProvinceTurnedToOnTheCityPickerOffersItsOwnCities() throws Exception {
		Activity form = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), PublishMeetActivity.class));
		AppRun.idle(500);
		// Positions on the province wheel, each paired with the province and first city the field
		// should then show.
		int[] provinces = { 4, 18, 27, 33 };
		String[] picked = { "浙江杭州", "新疆乌鲁木齐", "西藏拉萨", "台湾台北" };
		for (int i = 0; i < provinces.length; i++) {
			form.findViewById(R.id.txt_city_select).performClick();
			AppRun.idle(300);
			ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			NumberPicker wheel = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
			int from = wheel.getValue();
			wheel.setValue(provinces[i]);
			// setValue does not fire the change listener, so it is called by hand with the old and
			// new values, as a user's turn would.
			shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, from, provinces[i]);
			((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
			assertEquals(picked[i], ((TextView) form.findViewById(R.id.txt_city_select)).getText().toString());
		}
	}
}
