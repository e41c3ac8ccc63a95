/*
 * Loads one news post by id and lists its fund disclosures; tapping a disclosure opens
 * FundDetailActivity for that fund. initViews reads the post id, wires the title bar and the list,
 * then sends the request. The response is stored in post and shown through showDisclosures, which
 * builds the adapter once and afterwards only replaces its items.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.FundDisclosure;
import com.dalberix.simu.entity.social.Post;
import com.dalberix.simu.parser.KeyedParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.adapter.FundDisclosureAdapter;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;

import java.io.Serializable;
import java.util.ArrayList;

public class DisclosureDetailActivity extends BaseQuActivity {
	Post post;
	Handler handler = new Handler();
	private FundDisclosureAdapter adapter;
	private ListView listView;
	private String newsId;
	
	private ItemListener titleBarListener = new ItemListener() {
		public void onItemClick(int position, View v) {  
			DisclosureDetailActivity.this.finish();
		}
		
		public void onItemLongClick(int position, View v) {
		}
		public void onLeftBtnClick(View v) {
		}
		public void onTitleBgClick(View v) {
		}
		public void onTitleClick(View v) {
		}
	};
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			final FundDisclosure item = (FundDisclosure)parent.getItemAtPosition(position);
			
			Bundle bundle = new Bundle();
			// Passes the fund id, with the disclosure's alias as the short name.
			bundle.putString("FUND_ID", item.fund_id);
			bundle.putString("FUND_SHORT_NAME", item.alias);
			openActivityWithExtras(FundDetailActivity.class, bundle);
		}
	};
	
	/**
	 * Keeps the post and refreshes the list only when the result reports success.
	 */
	ApiCallback<DataResult> detailCallback = new ApiCallback<DataResult>() {
		public void onSuccess(int requestId, DataResult dataResult) {
			if(dataResult.isSuccess()){
				DisclosureDetailActivity.this.post = (Post) dataResult.getData();
				showDisclosures();
			}
		}
	};
	
	private void requestDisclosures() {
		RequestBuilder builder = new RequestBuilder(context);
		builder.setUrl(ApiUrls.newsInfoUrl);
		builder.setRequestId(602);
		// The post is parsed from the news_info key of the response.
		builder.setParser(new KeyedParser(Post.class, "news_info"));
		
		RequestParams params = new RequestParams();
		params.add("news_id", newsId);
		builder.setParams(params);	
		
		ApiClient.sendAsync(builder, new DisclosureResponseHandler(this));
	}

	final void showDisclosures() {
		if (post != null) {
			// A missing disclosure list is replaced with an empty one, so the adapter never
			// receives null.
			if (post.disclosure == null) {
				post.disclosure = new ArrayList<>();
			}
			
			if (adapter == null) {
				adapter = new FundDisclosureAdapter(context, post.disclosure);
				listView.setAdapter(adapter);
			}
			else {
				adapter.replaceItems(post.disclosure);
			}
		}		
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_disclosure_detail;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		
		if (intent != null) {
			newsId = intent.getStringExtra(Post.POST_ID);
			// Without a post id the method stops here: no title bar listener, no list wiring and
			// no request.
			if (newsId == null || newsId.length() == 0) {
				return;
			}
		}
		
		TitleBarLayout titleBar = (TitleBarLayout)this.findViewById(R.id.title_bar);	
		titleBar.setTitleBarListener(titleBarListener);	
		
		listView = (ListView)this.findViewById(R.id.list_disclosure);
		listView.setOnItemClickListener(itemClickListener);
		
		requestDisclosures();
	}

	@Override
	protected void initData() {
	}
	
}
