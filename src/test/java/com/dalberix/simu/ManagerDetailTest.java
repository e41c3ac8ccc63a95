/*
 * Opens a manager's detail and checks the profile, the fund summary, the news row, the expandable
 * résumé and the link to the company. Native graphics is needed because the arrow only shows when
 * the résumé really runs past three lines. The test waits for the main view before reading
 * anything, since the data comes from the stub server.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalberix.simu.ui.activity.CompanyDetailActivity;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;
import com.dalberix.simu.ui.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A manager's detail, with its profile, funds, news and company link (text measured for real). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagerDetailTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	/**
	 * Reads a TextView's text by id; the view must exist and be a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void managerDetailShowsProfileFundsNewsAndOpensTheCompany() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerDetailActivity.class).putExtra("MANAGER_ID", "1");
		final Activity detail = AppRun.start(intent);
		AppRun.idleUntil(() -> detail.findViewById(R.id.view_main).isShown());
		assertTrue(AppRun.texts(detail.findViewById(R.id.title_bar)).contains("王立新"));
		assertEquals("恒远投资", text(detail, R.id.manager_company_name));
		// The manager has four funds and the detail lists three of them, so the link offers all
		// four.
		assertEquals("4只", text(detail, R.id.manager_fund_cnt));
		assertEquals(3, ((ListView) detail.findViewById(R.id.list_manager_funds)).getAdapter().getCount());
		assertEquals("查看全部4只基金", text(detail, R.id.text_more_fund));
		assertTrue(detail.findViewById(R.id.company_news_line).isShown());
		assertEquals("2021.01.01", text(detail, R.id.resume_manager_workdate));

		// the long résumé shows 3 lines until the arrow expands it, and the arrow folds it again
		TextView resume = (TextView) detail.findViewById(R.id.resume_manager);
		View arrow = detail.findViewById(R.id.resume_manager_expand);
		// The résumé starts folded to three lines, and each tap on the arrow toggles the limit.
		assertEquals(3, resume.getMaxLines());
		assertTrue(arrow.isShown());
		arrow.performClick();
		assertTrue(resume.getMaxLines() > 3);
		arrow.performClick();
		assertEquals(3, resume.getMaxLines());

		AppRun.idle(300); // the news row's handler joins 300 ms after the screen starts
		detail.findViewById(R.id.company_news_line).performClick();
		AppRun.idle(300);
		assertTrue(AppRun.next() instanceof NewsDetailActivity);
		// The company name opens that company's detail with its id.
		detail.findViewById(R.id.manager_company_name).performClick();
		AppRun.idle(300);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1301", next.getStringExtra("COMPANY_ID"));
	}
}
