/*
 * Tests search from the home box to results. PreSearchActivity suggests as a word is typed and
 * shows saved history while empty; its search button saves the word and starts
 * SearchResultActivity, whose results can switch type, sort by a field menu and page. Each test
 * first starts MainActivity and waits for SimuApplication's fund menu items, since the results
 * screen's field filter reads them. History is read back through SearchHistory and seeded with
 * SearchHistoryPrefs timestamps, and started intents are taken from the application's shadow.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalberix.simu.data.SearchHistory;
import com.dalberix.simu.data.SearchHistoryPrefs;
import com.dalberix.simu.entity.search.FundSearchBean;
import com.dalberix.simu.ui.activity.FundDetailActivity;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.simu.ui.activity.ManagerDetailActivity;
import com.dalberix.simu.ui.activity.PreSearchActivity;
import com.dalberix.simu.ui.activity.SearchResultActivity;
import com.dalberix.simu.ui.search.SearchFundAdapter;
import com.dalberix.simu.ui.search.SearchHistoryAdapter;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Suggestions, history, results by type, the field filter, paging and the empty keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private MainActivity main;

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@Before
	public void start() throws Exception {
		// the main screen loads the fund field menu the results screen uses
		main = (MainActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// Until the menu items are non-null the field filter would have nothing to offer.
		AppRun.idleUntil(() -> SimuApplication.getInstance().getFundMenuItems() != null);
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static Intent next() {
		// The next intent started anywhere in the app, or null if none; each call takes it off the
		// queue.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static Activity results(String type, String word) throws Exception {
		// Starts results directly with the type and word extras the search screen would pass,
		// returning once the list has loaded.
		Activity result = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
				.putExtra("INTENT_SEARCH_TYPE", type).putExtra("INTENT_SEARCH_WORD", word));
		answered(result, R.id.list_search_result);
		return result;
	}

	private static ListView answered(Activity activity, int id) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(id);
		// The adapter is set only when the response arrives, so a non-null adapter marks the
		// results loaded.
		AppRun.idleUntil(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * Taps a row in the latest popup's ll_menu_content, the menu both the type switch and the
	 * field filter open.
	 */
	private static void clickPopup(int row) {
		((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.ll_menu_content)).getChildAt(row).performClick();
	}

	@Test
	public void homeSearchBoxSuggestsThenSearchSavesTheWordAndShowsFunds() throws Exception {
		main.findViewById(R.id.txt_search).performClick();
		Activity pre = AppRun.next();
		AppRun.idle(500);
		EditText edit = (EditText) pre.findViewById(R.id.cedit_pre_search);
		// With no type chosen, the box hints the search over all types.
		assertEquals(main.getString(R.string.search_all_hint), edit.getHint().toString());
		edit.setText("恒远");
		ListView list = answered(pre, R.id.list_result);
		// two rows search the word as a manager or a company, then the server's five funds
		assertEquals(7, list.getAdapter().getCount());
		assertTrue(AppRun.texts(list).containsAll(java.util.Arrays.asList("经理", "机构", "恒远成长1号")));
		pre.findViewById(R.id.btn_search).performClick();
		AppRun.idle(300);
		assertTrue(pre.isFinishing());
		Activity result = AppRun.next();
		assertTrue(result instanceof SearchResultActivity);
		assertEquals(5, answered(result, R.id.list_search_result).getAdapter().getCount());
		// The searched word is saved first in history.
		assertEquals("恒远", new SearchHistory(main).loadHistory().get(0).Txt);
	}

	@Test
	public void suggestionOpensItsDetailOrSearchesTheWordAsAnotherType() throws Exception {
		Activity pre = AppRun.start(new Intent(main, PreSearchActivity.class));
		((EditText) pre.findViewById(R.id.cedit_pre_search)).setText("恒远成长");
		ListView list = answered(pre, R.id.list_result);
		// a fund drawn into a row that showed a word-search row keeps none of that row's word
		android.view.View row = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list);
		assertEquals("", ((android.widget.TextView) row.findViewById(R.id.txt_search_word)).getText().toString());
		// Row 2 is the first fund and row 0 the manager word search, so each click takes a
		// different path.
		shadowOf(list).performItemClick(2);
		Intent detail = next();
		assertEquals(FundDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("128482", detail.getStringExtra("FUND_ID"));
		shadowOf(list).performItemClick(0);
		Intent other = next();
		assertEquals("manager", other.getStringExtra("INTENT_SEARCH_TYPE"));
		assertEquals("恒远成长", other.getStringExtra("INTENT_SEARCH_WORD"));
		assertEquals("恒远成长", new SearchHistory(main).loadHistory().get(0).Txt);
	}

	@Test
	public void switchingTheTypeReloadsAsManagersAndTheBoxGoesBackToSearch() throws Exception {
		Activity result = results("fund", "恒远");
		result.findViewById(R.id.ll_group).performClick();
		// Popup row 1 is the manager type; the list reloads in place with two managers.
		clickPopup(1);
		ListView list = (ListView) result.findViewById(R.id.list_search_result);
		AppRun.idleUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(AppRun.texts(result.getWindow().getDecorView()).contains("王立新"));
		shadowOf(list).performItemClick(0);
		assertEquals(ManagerDetailActivity.class.getName(), next().getComponent().getClassName());
		// the search box goes back to the search screen with the word and the type
		result.findViewById(R.id.edit_search).performClick();
		assertTrue(result.isFinishing());
		EditText edit = (EditText) AppRun.next().findViewById(R.id.cedit_pre_search);
		assertEquals("恒远", edit.getText().toString());
		assertEquals("搜索经理", edit.getHint().toString());
	}

	@Test
	public void theFieldFilterIsKeptWhenTheNextPageLoads() throws Exception {
		// "号" matches more than one page of funds, 25 in all.
		Activity result = results("fund", "号");
		ListView list = (ListView) result.findViewById(R.id.list_search_result);
		assertEquals(20, list.getAdapter().getCount());
		result.findViewById(R.id.btn_right_opt).performClick();
		// Row 1 of the field menu sorts by 近一月.
		clickPopup(1);
		SearchFundAdapter funds = (SearchFundAdapter) list.getAdapter();
		// sortName changes when the filtered load returns; paging before that would load the next
		// page without the filter.
		AppRun.idleUntil(() -> funds.sortName.equals("近一月"));
		AppRun.pullUp(result.findViewById(R.id.p2r_layout));
		AppRun.idleUntil(() -> funds.getCount() > 20);
		Set<String> ids = new HashSet<String>();
		for (FundSearchBean fund : funds.getItems()) {
			ids.add(fund.fund_id);
		}
		// 25 distinct ids over 25 rows means the second page was appended without duplicates while
		// the filter was kept.
		assertEquals(25, ids.size());
		assertEquals(25, funds.getCount());
		assertEquals("近一月", funds.sortName);
	}

	@Test
	public void historyIsNewestFirstATapSearchesItAndClearEmptiesIt() throws Exception {
		// Saved out of order, so the list has to sort by timestamp, newest first.
		SearchHistoryPrefs.saveTimestamp(main, "景泓", 1000L);
		SearchHistoryPrefs.saveTimestamp(main, "恒远", 3000L);
		SearchHistoryPrefs.saveTimestamp(main, "澄明", 2000L);
		Activity pre = AppRun.start(new Intent(main, PreSearchActivity.class));
		ListView list = (ListView) pre.findViewById(R.id.list_result);
		assertEquals(java.util.Arrays.asList("恒远", "澄明", "景泓"), AppRun.texts(list));
		// Row 1 of the sorted history is 澄明, which the tap searches directly.
		shadowOf(list).performItemClick(1);
		assertEquals("澄明", next().getStringExtra("INTENT_SEARCH_WORD"));
		pre.findViewById(R.id.btn_clear_his).performClick();
		AppRun.idle(300);
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(new SearchHistory(main).loadHistory().isEmpty());
	}

	@Test
	public void anEmptyKeywordIsNotSentAndAWordWithoutMatchesSaysSo() throws Exception {
		Activity pre = AppRun.start(new Intent(main, PreSearchActivity.class));
		ListView list = (ListView) pre.findViewById(R.id.list_result);
		((EditText) pre.findViewById(R.id.cedit_pre_search)).setText("");
		pre.findViewById(R.id.btn_search).performClick();
		AppRun.idle(1000);
		// The history adapter still being set, with nothing started and the screen still open,
		// shows the empty word was never sent.
		assertTrue(list.getAdapter() instanceof SearchHistoryAdapter);
		assertNull(next());
		assertFalse(pre.isFinishing());
		Activity result = results("fund", "没有这个词");
		assertEquals(0, ((ListView) result.findViewById(R.id.list_search_result)).getAdapter().getCount());
		// A word with no matches leaves the list empty and shows txt_no_res.
		assertTrue(result.findViewById(R.id.txt_no_res).isShown());
	}
}
