/*
 * Shows a paged, pull-to-refresh list of companies and opens CompanyDetailActivity with the tapped
 * company's id. initData creates the backing list, attaches an empty adapter and requests page 1.
 * Pulling down calls requestPage(1, 1) and pulling up calls requestPage(currentPage+1, 2). The
 * requestType that requestPage stores tells handleCompanies whether the page replaces or extends
 * the list, and whether pull-up should turn fake once a short page shows there is nothing more.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.search.CompanySearchBean;
import com.dalberix.simu.parser.TypedParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.search.SearchCompanyAdapter;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseQuActivity {

	private SearchCompanyAdapter adapter;
	private PullToRefreshLayout pullLayout;
	private PullableListView listView;
	List<CompanySearchBean> companies;
	private String requestFrom = "";
	/**
	 * Rows asked for per page; also the size used to judge whether another page may exist.
	 */
	private int pageSize = 20;
	private boolean hasTracked = false;
	/**
	 * Default title, replaced by a non-empty LIST_TITLE extra.
	 */
	String listTitle = "机构列表";  
	
	private ItemListener titleBarListener =  new ItemListener() {
		public void onItemClick(int position, View v) {
			openActivity(MainActivity.class);
			CompanyListActivity.this.finish();
		}
		
		@Override
		public void onItemLongClick(int position, View v) {
		}
		public void onLeftBtnClick(View v) {
		}
		public void onTitleBgClick(View v) {
		}
		public void onTitleClick(View v) {
		}
	};
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			final CompanySearchBean company = (CompanySearchBean)parent.getItemAtPosition(position);			
			Bundle bundle = new Bundle();
	        bundle.putString(CompanyInfo.COMPANY_ID, company.company_id);
	        openActivityWithExtras(CompanyDetailActivity.class, bundle);
		}
	};
	
	RefreshListener refreshListener = new RefreshListener() {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			requestPage(1, 1);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			requestPage(currentPage+1, 2);
		}
	}; 
	
	
	
	/**
	 * Passes the parsed list on only when the result reports success.
	 */
	ApiCallback<DataResult> listCallback = new ApiCallback<DataResult>() {
		@Override
		public void onSuccess(int requestId, DataResult dataResult) {
			if(dataResult.isSuccess()){
				List<CompanySearchBean> posts = (List<CompanySearchBean>) dataResult.getData();
				CompanyListActivity.this.handleCompanies(posts);
			}
		}
	};
	
	void requestPage(int page, int requestType){
		// Stored before sending, because handleCompanies reads it when the response arrives to
		// choose between replacing and appending.
		this.requestType = requestType;
		
		RequestBuilder builder = new RequestBuilder(context);
		builder.setUrl(ApiUrls.companyListUrl);
		builder.setRequestId(302);
		builder.setParser(new TypedParser(new CompanySearchListType(this).getType(),"company_list"));
		
		RequestParams params = new RequestParams();
		params.add("page", String.valueOf(page));
		params.add("pagecount", String.valueOf(pageSize)); 
		// req_from is sent only when a non-empty request_from extra was given.
		if(requestFrom != null && requestFrom.length() > 0) {
			params.add("req_from", requestFrom);
		}
		builder.setParams(params);	
		
		ApiClient.sendAsync(builder, new CompanyListResponseHandler(this));
	}
	
	void handleCompanies(List<CompanySearchBean> companies){
		// A null list changes nothing, not even the load-more spinner.
		if(companies == null) return;
		
		// Refresh resets to page 1 and replaces the contents. A full page of 20 keeps the real
		// pull-up; 13 rows, for example, make it fake because no next page is expected.
		if (this.requestType == 1) {
			if (companies.size() == 0) {
			}
			currentPage = 1;
			this.companies.clear();
			this.companies.addAll(companies);
			showCompanies();
			pullLayout.setPullUpFake(this.companies.size() == pageSize ? false : true);
		}
		else if (this.requestType == 2) {
			// Load more: an empty page leaves currentPage and the list unchanged, and a page
			// shorter than pageSize makes pull-up fake. loadMoreFinish runs in either case to end
			// the spinner.
			if (companies.size() > 0) {
				currentPage++;
				this.companies.addAll(companies);
				showCompanies();
				pullLayout.setPullUpFake(companies.size() >= pageSize ? false : true);
			}
			pullLayout.loadMoreFinish(0);
		}
	}
	
	private void showCompanies() {
		// The adapter wraps this.companies once; later calls hand it the same list through
		// replaceItems.
		if (adapter == null) {
			adapter = new SearchCompanyAdapter(context, this.companies);
			listView.setAdapter(adapter);
		} else {
			adapter.replaceItems(this.companies);
		}
	}
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_company_list;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		if(intent != null){
			String title = intent.getStringExtra("LIST_TITLE");
			if(title != null && title.length() > 0){
				listTitle = title;
			}
			
			String req_from = intent.getStringExtra("request_from");
			if(req_from != null && req_from.length() > 0){
				requestFrom = req_from;
			}
		}
		
		TitleBarLayout titleBar = (TitleBarLayout)this.findViewById(R.id.title_bar);
		titleBar.getmCenterTextView().setText(listTitle);
		titleBar.setTitleBarListener(new CompanyListTitleListener(this));
		
		pullLayout = (PullToRefreshLayout)this.findViewById(R.id.pull_view);
		pullLayout.setOnRefreshListener(refreshListener);
		// Pull-down is set to fake mode here.
		pullLayout.setPullDownFake(true);		
		
		listView = (PullableListView)this.findViewById(R.id.list_company);
		listView.setOnItemClickListener(itemClickListener);
	}	
	
	@Override
	protected void initData() {
		// Must run after initViews has found listView and pullLayout, because showCompanies and
		// handleCompanies use them and handleCompanies clears and refills this list.
		companies = new ArrayList<CompanySearchBean>();
		this.showCompanies();
		requestPage(1, 1);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (!hasTracked) {
			hasTracked = true;
			SimuApplication.getInstance().getTracker().trackCompanyList();
		}
	}
}
