/*
 * Shows the news posts of one company or one manager in a pull-to-refresh list fetched 20 per
 * page; the LIST_TYPE extra chooses which. requestPosts builds the request through RequestBuilder
 * and ApiClient, using id 600 for a fresh load and 601 for a further page, and requestCallback
 * receives the reply. showPosts puts a fresh list on screen and sets page to 2. appendPosts adds
 * to the held list and advances page. Both call setPullUpFake according to whether the last reply
 * held fewer than pageSize posts. The posts field is the list that both of them display.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.entity.social.Post;
import com.dalberix.simu.parser.TypedParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.adapter.PostAdapter;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

import java.util.List;

public class PostListActivity extends BaseQuActivity {
	
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	
	private PostAdapter adapter;

	Handler handler = new Handler();
	List<Post> posts;
	// 1: company posts, 2: manager posts
	private int listType = 0;
	private String managerId = "";
	private String companyId = "";
	
	/**
	 * Next page to ask for when appending. showPosts resets it to 2, and appendPosts advances it
	 * after each further page.
	 */
	private int page = 1;
	private int pageSize = 20;

	private ItemListener titleBarListener = new PostListTitleListener(this);
	RefreshListener pullListener = new PostListRefreshListener(this);
	
	ApiCallback<DataResult> requestCallback = 
			new PostListCallback(this);

	
	void appendPosts(List<Post> posts) {
		// Needs this.posts and adapter to be set already, as showPosts leaves them, because it
		// adds to that list and updates that adapter.
		if (posts != null) {
			this.posts.addAll(posts);
			adapter.updatePosts(this.posts);
			// Example with pageSize 20: a reply of 7 posts passes true here, and a reply of 20
			// passes false.
			refreshLayout.setPullUpFake(posts.size() < pageSize);
		} else {
			refreshLayout.setPullUpFake(true);
		}
		// Advances even when the reply held no list, so the next further request asks for the page
		// after that one.
		page++;
		refreshLayout.loadMoreFinish(0);
	}
	
	void requestPosts(boolean appended) {
		RequestBuilder<DataResult> builder = new RequestBuilder<DataResult>(context);
		// Any listType other than 1 uses the manager list. listType stays 0 only when there was no
		// intent, and then managerId is empty.
		String url = listType == 1 ? 
				ApiUrls.newsListByCompanyUrl : ApiUrls.newsListByManagerUrl;
		builder.setUrl(url);	
		// The id tells a further page (601) apart from a fresh load (600).
		int requestId = appended ? 601 : 600;
		builder.setRequestId(requestId);
		builder.setParser(new TypedParser(
				new PostListTypeToken(this).getType(),
				"news_list"));
		
		RequestParams params = new RequestParams();
		// A fresh load always asks for page 1 and leaves the page field unchanged; showPosts sets
		// it once the reply is shown.
		params.add("page", appended ? String.valueOf(page) : "1");
		params.add("pagecount", String.valueOf(pageSize));
		if (listType == 1) {
			params.add("company_id", companyId);
		} else {
			params.add("manager_id", managerId);
		}
		builder.setParams(params);
		
		ApiClient.send(builder, requestCallback);
	}
	
	final void showPosts() {
		if (null == adapter) {
			adapter = new PostAdapter(context, posts);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(adapter.getItemClickListener());
		} else {
			adapter.updatePosts(posts);
		}
		
		TextView emptyText = (TextView) findViewById(R.id.text_empty);
		// The empty message shows for a null or empty list and is hidden otherwise.
		if (null == posts || posts.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
		
		// Page 1 was just shown, so the next further request asks for page 2.
		page = 2;
		refreshLayout.setPullUpFake(posts == null || posts.size() < pageSize);
		refreshLayout.refreshFinish(0);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_post_list;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		if (null != intent) {
			listType = intent.getIntExtra("LIST_TYPE", 0);
			// An unknown type, or a missing id for the chosen type, returns before the title bar,
			// list and first request are set up, so nothing is loaded.
			if (listType != 1 && listType != 2) {
				return;
			}
			
			if (listType == 1) {
				companyId = intent.getStringExtra(CompanyInfo.COMPANY_ID);
				if (null == companyId || companyId.length() == 0) {
					return;
				}
			} else {
				managerId = intent.getStringExtra(ManagerInfo.MANAGER_ID);
				if (null == managerId || managerId.length() == 0) {
					return;
				}
			}
		}
		
	    TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
	    titleBar.setTitleBarListener(titleBarListener);
	
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_view);

		refreshLayout.setOnRefreshListener(pullListener); 
		listView = (PullableListView) findViewById(R.id.list_news);

		// The first request runs with the callback's loading display turned off.
		requestCallback.setShowLoading(false);
		requestPosts(false);
	}

	@Override
	protected void initData() {
	}
}
