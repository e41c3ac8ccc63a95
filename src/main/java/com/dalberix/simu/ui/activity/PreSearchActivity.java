/*
 * Runs the screen shown before a search. It lists past searches, lets the user type a query, and
 * opens SearchResultActivity with the current search type. One ListView is reused by three
 * adapters: history, quick-search suggestions and grouped results. onItemClick tells history rows
 * from suggestion rows only by whether historyAdapter is set, and resetSuggestions clears it.
 * requestSearch asks for suggestions under request id 502, and showSuggestions displays them; the
 * text watcher and the reply callbacks are separate classes built with this activity. Button taps
 * act only after a 200 ms delay and end in handleViewClick.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.AppInfo;
import com.dalberix.util.PrefsUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.data.SearchHistory;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.FundInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.entity.search.FundSearchBean;
import com.dalberix.simu.entity.search.ResSearchBean;
import com.dalberix.simu.entity.search.SearchHisBean;
import com.dalberix.simu.entity.search.SearchSuggestion;
import com.dalberix.simu.entity.search.SuggestItem;
import com.dalberix.simu.parser.ObjectParser;
import com.dalberix.simu.crash.CrashReporter;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.text.FundMenu;
import com.dalberix.simu.ui.search.SearchFundSuggestAdapter;
import com.dalberix.simu.ui.search.SearchHistoryAdapter;
import com.dalberix.simu.ui.search.SearchSuggestAdapter;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.widget.ClearEditText;
import com.dalberix.simu.ui.widget.EditableChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PreSearchActivity extends BaseQuActivity 
						implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	private LinearLayout backLayout;
	private ImageView backImage;
	
	private ListView listView;
	private TextView historyTitle; 
	private Button clearHistoryButton;
	 
	private SearchSuggestAdapter suggestAdapter;
	private SearchHistoryAdapter historyAdapter;
	private SearchFundSuggestAdapter resultAdapter;

	private Button searchButton;
	ClearEditText searchEdit;
	
	private SearchHistory historyStore = null;
	// 上一次搜索的搜索诶行， 搜索关键字
    String searchType = "fund";
	String searchWord = "";
	
	private boolean cleared = false;
	private EditableChangeListener textChangedListener = new PreSearchTextWatcher(this);
	
	/**
	 * Every buildSearchGroups call reuses these two beans. All returned group lists therefore
	 * share them, and each new call rewrites the search word in lists returned earlier.
	 */
	private FundSearchBean orgBean = new FundSearchBean();
	private FundSearchBean managerBean = new FundSearchBean();

	private DataListener<ResSearchBean> searchResultListener = new PreSearchResultCallback(this);
	// delivers delayed click messages (what == 10) to handleViewClick
	Handler handler = new PreSearchHandler(this);
	ApiCallback<DataResult> requestCallback = new PreSearchSuggestCallback(this);

	/**
	 * Puts the manager and organization group rows first, then the reply's items in order.
	 * Example: three items give five rows, and a null list gives just the two group rows.
	 */
	List<FundSearchBean> mergeSearchResults(List<FundSearchBean> data) {
		List<FundSearchBean> beans = buildSearchGroups(searchWord);
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				beans.add(data.get(i));
			}
		}
		return beans;
	}
	
	/**
	 * Both back views close the screen, and ids without a case are ignored.
	 */
	void handleViewClick(int viewId) {
		switch (viewId) {
		case R.id.ll_back:
		case R.id.imv_back:
			finish();
			break;
		case R.id.btn_search:
			submitSearch();
			break;
		case R.id.btn_clear_his:
			clearHistory();	
			break;
		}
	}

	
	/**
	 * Synchronized with resetSuggestions, the other synchronized method that swaps the list's
	 * adapter. Setting the adapter again in the else branch brings suggestions back after history,
	 * results or a null adapter took their place.
	 */
	synchronized void showSuggestions(final SearchSuggestion suggestions) {
		try {
			if (null == suggestAdapter) {
				suggestAdapter =
						new SearchSuggestAdapter(context, suggestions.data_list);
				listView.setAdapter(suggestAdapter);
			} else {
				suggestAdapter.getItems().clear();
				suggestAdapter.setItems(suggestions.data_list);
				listView.setAdapter(suggestAdapter);
			}
		} catch (Exception e) {
			Log.i("SUGGEST", e.getMessage().toString());
		}
	}
	
	
	/**
	 * Records the chosen suggestion's name, not the typed text, then opens results with the
	 * current searchType.
	 */
	private void saveAndSearch(SuggestItem item) {
		SearchHisBean searchBean = new SearchHisBean();
		searchBean.Txt = item.name;
		historyStore.recordSearch(searchBean);
		
		startSearchResult(searchType, searchBean.Txt);
	}

    private void startSearchResult(String searchType, String searchWord) {
        Intent resultIntent = new Intent(this, SearchResultActivity.class);
        resultIntent.putExtra("INTENT_SEARCH_TYPE", searchType);
        resultIntent.putExtra("INTENT_SEARCH_WORD", searchWord);
        startActivityForResult(resultIntent, 0);
    }
	
	final void requestSearch(String keyword, String searchType) {
		RequestBuilder<DataResult> builder = new RequestBuilder<DataResult>(context);
		builder.setUrl(ApiUrls.fundQuickSearchUrl);
		
		builder.setRequestId(502);
		builder.setParser(new ObjectParser(SearchSuggestion.class));
		
		
		RequestParams params = new RequestParams();		
		params.add("keyword", keyword);
		params.add("search_type", searchType);
		params.add("pagecount", String.valueOf(20));
		
		builder.setParams(params);
		builder.setTag(keyword);
		
		ApiClient.send(builder, requestCallback);
	}
	
	void	showResults(List<FundSearchBean> searchResults) {
		// Makes a new adapter on each call and replaces whatever the list showed. historyAdapter
		// is left unchanged, so item taps still follow its state.
		resultAdapter = new SearchFundSuggestAdapter(this, searchResults);
		listView.setAdapter(resultAdapter);
	}
	
	private void updateHint(String searchType) {
		String hint = getIntent().getStringExtra("INTENT_SEARCH_HINT");
		if (hint == null || hint.isEmpty()) {
			// Without an INTENT_SEARCH_HINT extra, the hint is the search label followed by the
			// label FundMenu gives for the type.
			searchEdit.setHint(getResources().getString(R.string.search) + FundMenu.keyToLabel(searchType));
		} else {
			searchEdit.setHint(hint);
		}
	}

	private List<FundSearchBean> buildSearchGroups(String searchWord) {
		List<FundSearchBean> groups = new ArrayList<FundSearchBean>();
		
		groups.clear();
		managerBean._search_group_name = "经理";
		managerBean.search_word = searchWord;
		groups.add(managerBean);
		
		orgBean._search_group_name = "机构";
		orgBean.search_word = searchWord;
		groups.add(orgBean);
		return groups;
	}
	
	private void restoreSearch() {
		// A missing text extra keeps the current word, and a missing or empty type keeps the
		// current type. The field then gets the word, with the cursor after its last character.
		String searchWord = this.getIntent().getStringExtra("INTENT_SEARCH_TXT");
		if (searchWord != null) {
			this.searchWord = searchWord;
		}
		String searchType = this.getIntent().getStringExtra("INTENT_SEARCH_TYPE");
		if (searchType != null && !searchType.isEmpty())
			this.searchType = searchType;
		
		searchEdit.setText(this.searchWord);
		if (!StringUtils.isEmpty(this.searchWord)) {
			searchEdit.setSelection(this.searchWord.length());
		}
	}

	final synchronized void resetSuggestions() {
		// With historyAdapter null, onItemClick treats later taps as suggestion rows.
		historyAdapter = null;
		cleared = true;
		 // 屏蔽上次的搜索结果
		listView.setAdapter(null);
		// Each check skips setVisibility when the view is already gone.
		if (clearHistoryButton.getVisibility() != View.GONE)
		    clearHistoryButton.setVisibility(View.GONE);
		if (historyTitle.getVisibility() != View.GONE)
		    historyTitle.setVisibility(View.GONE);
	}

	private void showHistory() {
		// Reads the stored searches fresh on each call and switches item taps back to history
		// mode.
		historyAdapter = new SearchHistoryAdapter(this, historyStore.loadHistory());
		listView.setAdapter(historyAdapter);
	}


	private void submitSearch() {
		// An empty field does nothing. finish() only marks the screen to close, so recording the
		// search and starting the result screen still run from here.
		if (searchEdit.getText().toString().length() > 0) {
			this.finish();
			
			SearchHisBean item = new SearchHisBean();
			item.Txt = searchEdit.getText().toString();
			historyStore.recordSearch(item);
			
			startSearchResult(searchType, item.Txt);
			
		}
	}

	private void clearHistory() {
		// Requires historyAdapter to be set, that is, history on screen. Only the button is hidden
		// here; the history title stays visible.
		historyStore.clearHistory();
	    ArrayList<SearchHisBean> list = new ArrayList<SearchHisBean>();
	    historyAdapter.replaceItems(list);
        clearHistoryButton.setVisibility(View.GONE);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_pre_search_his;
	}

	@Override
	protected void initViews() {
		Intent i = getIntent();
		if (null != i) {
			String searchType = i.getStringExtra("INTENT_SEARCH_TYPE");
			if (null != searchType && searchType.length() > 0) {
				this.searchType = searchType;
			}
		}
		 
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backImage = (ImageView) findViewById(R.id.imv_back);
		backLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);

		historyStore = new SearchHistory(this);
		listView = (ListView) findViewById(R.id.list_result);
		
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PreSearchScrollListener(this));

	    // Asks for the soft keyboard to be shown when the window opens.
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    
		searchButton = (Button) findViewById(R.id.btn_search);
		searchButton.setOnClickListener(this);
	    searchEdit = (ClearEditText) findViewById(R.id.cedit_pre_search);
	    searchEdit.setOnTxtChanged(textChangedListener);
	    
	    historyTitle =(TextView) findViewById(R.id.txt_panel_his);
	    clearHistoryButton = (Button) findViewById(R.id.btn_clear_his);
	    clearHistoryButton.setOnClickListener(this);

	    // Coming back from results restores the earlier word and type and shows no history; a
	    // fresh open shows history instead.
	    if (getIntent().getBooleanExtra("INTENT_SEARCH_BACK", false)) { 
			 restoreSearch();
		} else {
			// clear the search history once for version code 210 and later
			try {
				// The flag defaults to true and is turned off before the clear, so the clear runs
				// at most once while the stored flag lasts. A failure is reported, and history is
				// still shown.
				if (AppInfo.getVersionCode(this) >= 210)  { 
					if (PrefsUtils.getBoolean(this, "v210", true)) {
						PrefsUtils.putBoolean(this, "v210", false);
						historyStore.clearHistory();
					}
				}
			} catch (Exception e) {
				CrashReporter.reportCrash(e, "clear search his");
			}
			showHistory();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// Removing the pending message first means only the last tap within 200 ms is handled.
		// Example: tapping search and then back within that time only goes back.
		handler.removeMessages(10);
		Message m = Message.obtain();
		m.what = 10;
		m.arg1 = v.getId();
		handler.sendMessageDelayed(m, 200);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A history tap opens results with the stored text and does not record it again.
		if (historyAdapter != null) {
			SearchHisBean item = historyAdapter.getItem(position);
			startSearchResult(searchType, item.Txt);
			return;
		} else {
			// Suggestion mode: a position without an item does nothing.
			SuggestItem item = suggestAdapter.getSuggestItem(position);
			if (null == item) {
				return;
			}
			
			// Type 0 opens a detail page chosen by searchType: fund, manager, or anything else as
			// a company, and each tap is tracked with its label. Type 2 adopts the item's type,
			// records its name, searches it, then closes the screen. Other types do nothing.
			switch (item.type) {
			case 0: {
				if (item.searchType.equals("fund")) {
                    SimuApplication.getInstance().getTracker().trackSearchSuggestionClick("基金");
                    Intent i = new Intent(context, FundDetailActivity.class);
                    i.putExtra(FundInfo.FUND_ID, item.id);
                    i.putExtra(FundInfo.FUND_SHORT_NAME, item.name);
                    startActivity(i);
                } else if (item.searchType.equals("manager")) {
                    SimuApplication.getInstance().getTracker().trackSearchSuggestionClick("经理");
                    Intent i = new Intent(context, ManagerDetailActivity.class);
                    i.putExtra(ManagerInfo.MANAGER_ID, item.id);
                    i.putExtra(ManagerInfo.MANAGER_NAME, item.name);
                    startActivity(i);
                } else {
                    SimuApplication.getInstance().getTracker().trackSearchSuggestionClick("机构");
                    Intent i = new Intent(context, CompanyDetailActivity.class);
                    i.putExtra(CompanyInfo.COMPANY_ID, item.id);
                    i.putExtra(CompanyInfo.COMPANY_NAME, item.name);
                    startActivity(i);
                }
				break;
			}
			case 2: {
				searchType = item.searchType;
				saveAndSearch(item);
				finish();
				break;
			}
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so after returning from another screen the hint follows the
		// current searchType.
		updateHint(searchType);
	}

}
