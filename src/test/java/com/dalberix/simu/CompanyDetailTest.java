/*
 * Opens company detail screens directly by COMPANY_ID against the stub server and checks the
 * profile fields and lists, the investor-confirmation path to the call sheet, opening a manager,
 * the verified badge, the back control and the handling of an id the server refuses. The last test
 * logs in as an organisation and reaches its own company from the Me tab. The expected values come
 * from the stub server's data for ids 1301, 1303 and 9999.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;
import com.dalberix.simu.ui.widget.TitleBarLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A company's detail, and the organisation's own company from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static String text(Activity activity, int id) {
		// Casts without checking, so id must name a TextView in the activity's layout.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void companyDetailShowsProfileFundsManagersNewsAndFilings() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("COMPANY_ID", "1301");
		final Activity detail = AppRun.start(intent);
		// view_main turning visible is the signal that the detail answer has been bound.
		AppRun.idleUntil(() -> detail.findViewById(R.id.view_main).isShown());
		assertTrue(AppRun.texts(detail.findViewById(R.id.title_bar)).contains("恒远投资"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.img_v).getVisibility());
		// the detail loads under the loading dialog
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.image_loading) != null));
		assertEquals("2005.01.05日成立", text(detail, R.id.text_company_found));
		assertEquals("上海", text(detail, R.id.text_company_city));
		assertEquals("5只", text(detail, R.id.company_fund_cnt));
		assertEquals("约80亿元", text(detail, R.id.company_child_scale));
		// Three of the five funds are listed; the rest sit behind the 查看全部 link.
		assertEquals(3, ((AdapterView<?>) detail.findViewById(R.id.list_company_funds)).getAdapter().getCount());
		assertEquals("查看全部5只基金", text(detail, R.id.text_more_fund));
		assertTrue(detail.findViewById(R.id.company_news_line).isShown());
		assertEquals(2, ((AdapterView<?>) detail.findViewById(R.id.list_company_filing)).getAdapter().getCount());

		// 联系机构 asks for investor status first; once confirmed, the call sheet opens in the button's place
		detail.findViewById(R.id.btn_call_org_cmp).performClick();
		AppRun.idle(300);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains("合格投资者身份确认"));
		// The button stays until the confirmation is accepted.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_call_org_cmp).getVisibility());
		confirm.findViewById(R.id.confirm_btn).performClick();
		AppRun.idle(300);
		assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("呼出:021-61001234"));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_call_org_cmp).getVisibility());

		AdapterView<?> managers = (AdapterView<?>) detail.findViewById(R.id.list_company_managers);
		assertTrue(managers.isShown());
		assertEquals(2, managers.getAdapter().getCount());
		// Position 1 in the stub data gives MANAGER_ID "2" on the started intent.
		managers.performItemClick(managers.getChildAt(1), 1, 1);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ManagerDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("MANAGER_ID"));
	}

	@Test
	public void unverifiedBadgeRefusedIdAndBackFollowTheServer() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class);
		// intent is reused: putExtra replaces COMPANY_ID, so the later start sees 9999.
		final Activity plain = AppRun.start(intent.putExtra("COMPANY_ID", "1303"));
		AppRun.idleUntil(() -> plain.findViewById(R.id.view_main).isShown());
		assertEquals(View.GONE, plain.findViewById(R.id.img_v).getVisibility());
		// 返回 goes back to the screen before, opening none
		((ViewGroup) plain.findViewById(R.id.title_bar)).getChildAt(0).performClick();
		assertTrue(plain.isFinishing());
		// Null confirms that no activity was started, so back only finished this screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// an id the server refuses: its word, and a follow tap that is refused leaves the button as it was
		final Activity missing = AppRun.start(intent.putExtra("COMPANY_ID", "9999"));
		// The error dialog is found by its text_error view, since before the answer arrives the
		// latest dialog can be the loading one.
		AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_error) != null);
		// The dialog's whole visible text is exactly the server's message.
		assertEquals("[私募不存在]", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
		ImageButton follow = ((TitleBarLayout) missing.findViewById(R.id.title_bar)).getRightImageBtn();
		follow.performClick();
		AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("取消关注失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		// A null tag after the refused tap shows the follow state was not changed.
		assertNull(follow.getTag());
	}

	@Test
	public void loggedInOrganisationOpensItsOwnCompanyFromTheMeTab() throws Exception {
		// The session is stored before the Me tab opens, so the tab shows the organisation panel.
		AppRun.login("jinghong", "jh123456");
		final Activity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.idle(1000);
		main.findViewById(R.id.tab_me).performClick();
		// Both checks are needed: the panel view may be absent, then empty, until the tab's layout
		// is built and filled.
		AppRun.idleUntil(() -> main.findViewById(R.id.txt_org_panel) != null && ((TextView) main.findViewById(R.id.txt_org_panel)).length() > 0);
		AppRun.idle(300);
		// Tapping the organisation image opens the logged-in organisation's company, expected to
		// be 景泓资产.
		main.findViewById(R.id.c_org_img_view).performClick();
		AppRun.idle(500);
		final Activity own = AppRun.next();
		AppRun.idleUntil(() -> own.findViewById(R.id.view_main).isShown());
		assertTrue(own instanceof CompanyDetailActivity);
		assertTrue(AppRun.texts(own.findViewById(R.id.title_bar)).contains("景泓资产"));
	}
}
