/*
 * Shows a paged list of managers with pull-to-refresh. requestPage records whether a call is a
 * refresh (1) or a load-more (2) and sends an async request whose parsed list reaches
 * responseCallback. handleResult then replaces or appends to managers, refreshes the adapter and
 * sets whether pulling up may load another page. initData creates the shared list, binds an
 * adapter and requests page 1, so initViews must already have assigned listView.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.search.ManagerSearchBean;
import com.dalberix.simu.parser.TypedParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.search.SearchManagerAdapter;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ManagerListActivity extends BaseQuActivity {

	/**
	 * Sent as req_from only when non-empty; it is taken from the request_from intent extra.
	 */
	private String requestFrom = "";
	/**
	 * Sent as pagecount and compared with each result's size to decide whether more pages may
	 * exist.
	 */
	private int pageSize = 20;
	List<ManagerSearchBean> managers;
	
	PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private SearchManagerAdapter adapter;
	
	private boolean resumed = false;
	
	String title = "经理列表";
	
    private ItemListener titleBarListener = new ManagerListTitleListener(this);
	
    private AdapterView.OnItemClickListener itemClickListener = new ManagerListItemClickListener(this);
    
    // 下拉刷新
    RefreshListener refreshListener = new ManagerListRefreshListener(this);
    
	
	ApiCallback<DataResult> responseCallback = new ManagerListRequestCallback(this);
	
    /**
     * 请求一页数据
     * @param pageNo 页码
     * @param requestType 1 为刷新第一页，2 为加载更多
     */
    void requestPage(int pageNo, int requestType) {
    	// requestType is 1 for refresh and 2 for load more. handleResult reads
    	// it to choose between replacing and appending.
    	this.requestType = requestType;
    	
		RequestBuilder rbd = new RequestBuilder<DataResult>(context);
		rbd.setUrl(ApiUrls.managerListUrl);
		rbd.setRequestId(403);
		// Request id 403; the parser reads the list stored under the manager_list key as a
		// List<ManagerSearchBean>.
		rbd.setParser(new TypedParser<List<ManagerSearchBean>>(new ManagerSearchBeanListTypeToken(this).getType(), "manager_list"));

		RequestParams params = new RequestParams();
    	params.add("page", String.valueOf(pageNo));
		params.add("pagecount", String.valueOf(pageSize));
		// 添加数据来源参数
		if(requestFrom != null && requestFrom.length()>0)
			params.add("req_from", requestFrom);
			
		rbd.setParams(params);
		ApiClient.sendAsync(rbd, responseCallback);
    }
    
    //判断是否有更多数据，并解析数据
    void handleResult(List<ManagerSearchBean> result) {
    	// A null result leaves the list and the refresh state untouched.
    	if(result == null) 
    		return;
    	// currentPage restarts at 1 here and grows by one for each non-empty appended page.
    	if(requestType == 1) {		//第一页数据，直接替换原有数据
    		currentPage = 1;
    		if(result.size() == 0); //经理列表为空
    		managers.clear();
    		managers.addAll(result);
        	updateAdapter();
        	
        	// For example, a first page of 20 passes false and leaves pull-up loading on, while 7
        	// or 0 items pass true.
        	refreshLayout.setPullUpFake(managers.size() != pageSize); // 经理列表长度等于一页数量时，允许加载更多
        	
    	}else if(requestType == 2) {	// 后续页数据，追加
    		
    		// An empty page changes nothing, but loadMoreFinish below still ends the load-more
    		// state.
    		if(result.size() > 0) {
    			currentPage++;
        		managers.addAll(result);
            	updateAdapter();
            	
            	// A full page of 20 passes false and keeps loading enabled; 5 items pass true.
            	refreshLayout.setPullUpFake(!(result.size() >= pageSize)); // 本页数量达到一页时，允许加载更多
    		}
    		
    		refreshLayout.loadMoreFinish(0);
    	}
    }
    
    final void finishRefresh() {
    	if(requestType == 1) {
    	}
    }
    /**
     * Creates the adapter once on the shared managers list; later calls hand that same list to
     * replaceItems.
     */
    private void updateAdapter() {
    	if(adapter == null) {
    		adapter = new SearchManagerAdapter(context, managers);
    		listView.setAdapter(adapter);
    	}
    	else {
    		adapter.replaceItems(managers);
    	}
    }
    
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_manager_list;
	}

	@Override
	protected void initViews() {
		
		// The LIST_TITLE and request_from extras override the default title and source only when
		// they are non-empty.
		Intent intent = getIntent();
		if (intent != null) {
			String strTitle = intent.getStringExtra("LIST_TITLE");
			if(strTitle != null && strTitle.length() > 0)
				title = strTitle;
			
			// 标志由哪个页面进入
			String from = intent.getStringExtra("request_from");
			if(from != null && from.length() > 0)
				requestFrom = from;
		}
		
		TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.getmCenterTextView().setText(title);
		titleBar.setTitleBarListener(titleBarListener);
		
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.pull_view);
		refreshLayout.setPullDownFake(true);
		refreshLayout.setOnRefreshListener(refreshListener);
		listView = (PullableListView) findViewById(R.id.list_manager);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void initData() {
		managers = new ArrayList<ManagerSearchBean>();
		updateAdapter();
		requestPage(1, 1); // 请求第一页数据
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Tracks the list page once per activity instance, not on each resume.
		if(!resumed) {
			resumed = true;
			SimuApplication.getInstance().getTracker().trackManagerList();
		}
		
	}
}
