/*
 * Shows one fund manager's profile. initViews hides the main view, reads the manager id from the
 * intent and sends an asynchronous detail request whose parsed ManagerDetailInfo goes to
 * managerCallback. bindDetail fills the header, follow icon, fund count, first news item, fund
 * list and resume, and only then makes the main view visible. followManager and unfollowManager
 * post the same manager parameters to the follow or unfollow URL with a status parser. initData
 * registers three DelayedMessenger callbacks keyed by view ids, and onDestroy removes the same
 * three keys.
 */
package com.dalberix.simu.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dalberix.a.image.ImageLoader;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.ListViewUtils;
import com.dalberix.util.TimeUtils;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.a.holder.SingletonHolder;
import com.dalberix.simu.entity.fund.ManagerDetailInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.entity.fund.NewsInfo;
import com.dalberix.simu.parser.ObjectParser;
import com.dalberix.simu.parser.StatusParser;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.adapter.CompanyFundAdapter;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;

import java.util.ArrayList;

public class ManagerDetailActivity extends BaseQuActivity {
	TitleBarLayout titleBar;
	ManagerDetailInfo detailInfo;
	private View mainView;
    Handler handler = new Handler();
    String managerId = null;
    ImageView resumeExpandButton = null;
    /**
     * Guards onResume so the manager-detail page view is tracked once per activity instance, not
     * on every return to the foreground.
     */
    private boolean firstResume = true;
    
    ItemListener titleBarListener = new ManagerDetailItemListener(this);       
    
    Handler eventHandler = new ManagerDetailHandler(this);
    
	/**
	 * Receives the reply to the request sent by loadManagerDetail; initViews turns its loading
	 * indicator off before that request goes out.
	 */
	ApiCallback<DataResult> managerCallback = new ManagerDetailCallback(this);
	/**
	 * Sends a follow request for this manager through ApiClient.send, not the sendAsync used for
	 * loading. The caller's code becomes the request id so the callback can tell this reply apart,
	 * and StatusParser reads only a status from the response.
	 */
	final void followManager(Context context, String managerId, String deviceId, int code, ApiCallback<DataResult> callback) {
  
        RequestBuilder rbd = new RequestBuilder<DataResult>(context);
        rbd.setUrl(ApiUrls.followFundUrl);
        rbd.setRequestId(code);
        rbd.setParser(new StatusParser());

        RequestParams params = new RequestParams();
        params.add("device_id", deviceId);
        params.add("id", managerId);
        // The type value marks the id as a manager's; unfollowManager sends the same three keys.
        params.add("type", "manager");
        rbd.setParams(params);
        
        ApiClient.send(rbd, callback);
            
    }
	
    /**
     * Placeholder shown for missing text, an unset join date and a zero fund count.
     */
    private static String emptyText = "----";
	/**
	 * A null detail or a null manager_info returns before anything is touched, so the main view
	 * stays hidden. The three bind helpers run last, and the main view is made visible only after
	 * all of them have run, so the page appears fully filled.
	 */
	void bindDetail(ManagerDetailInfo detailInfo) {
		if(detailInfo == null) return;
		ManagerInfo info = detailInfo.manager_info;
  		if(info == null) {
  			return;
  		}
  		String managerName = info.name;
  		titleBar.getmCenterTextView().setText(managerName);
  		// The button's tag records the follow state as "1" or "0" next to the matching icon, so
  		// the state can be read back from the button itself.
  		if(detailInfo.followed.equals("1")) {
  			// 已关注
  			titleBar.getRightImageBtn().setTag("1");
  			titleBar.getRightImageBtn().setImageResource(R.drawable.ic_followed);
  		}
  		else {
  			// 未关注
  			titleBar.getRightImageBtn().setTag("0");
  			titleBar.getRightImageBtn().setImageResource(R.drawable.ic_not_follow);
  		}
  		
  		//显示经理头像
  		ImageView ivMgrImg = (ImageView) findViewById(R.id.manager_avatar);
  		// With no avatar URL, the layout's own image stays in place.
  		if (info.avatar!=null&&!info.avatar.equals("")) {
  			ImageLoader.display(ivMgrImg, info.avatar);
  		}
  		//显示经理名称
  		TextView tvManagerName = (TextView) findViewById(R.id.manager_name);
  		setTextOrDefault(tvManagerName, info.name, emptyText);
  		
  		//显示公司名称
  		TextView tvCompanyName = (TextView) findViewById(R.id.manager_company_name);
  		setTextOrDefault(tvCompanyName, info.company_name, emptyText);
  		// A company name makes the line clickable; an empty or null name hides the line entirely
  		// instead.
  		if(!(info.company_name == null) && !info.company_name.equals("")) {
  			tvCompanyName.setOnClickListener(new CompanyClickListener(this, info));
  		}
  		else {
  			tvCompanyName.setVisibility(View.GONE);
  		}
  		
  		//显示基金数目
  		TextView tvFundCnt = (TextView) findViewById(R.id.manager_fund_cnt);
  		// For example, fund_num 3 shows "3只" and the line becomes clickable. A count of 0 replaces
  		// the text with the placeholder and gets no listener.
  		tvFundCnt.setText(info.fund_num + "只");
  		if(info.fund_num > 0) {
  			tvFundCnt.setOnClickListener(new ManagerIdMessageClickListener(this, detailInfo));
  		}
  		else {
  			tvFundCnt.setText(emptyText);
  		}
  		// 显示任职年限
  		TextView tvWorkYears = (TextView) findViewById(R.id.manager_years);
  		// Zero or negative years leave whatever text the layout already holds.
  		if(info.work_years > 0) {
  			tvWorkYears.setText(info.work_years + "年");
  		}
  		// 显示履历-管理背景
  		TextView tvResumeBg = (TextView) findViewById(R.id.manager_background);
  		setTextOrDefault(tvResumeBg, info.resume_bg, emptyText);

  		// 更多基金分割条
  		LinearLayout lineMoreFund = (LinearLayout) findViewById(R.id.line_more_fund);
  		TextView tvDefaultMore = (TextView) findViewById(R.id.text_more_fund);
  		
  		boolean bShowSplit = false;
  		// 经理的基金列表不为空
  		if(detailInfo.fund_list != null && detailInfo.fund_list.size() != 0) {
  			// 原始基金数量，小于真实基金数量，需要显示更多基金入口
  			if(detailInfo.fund_list != null && detailInfo.fund_list.size() < info.fund_num) {
  				//设置更多关注基金的分割条样式
  				tvDefaultMore.setText("查看全部" + info.fund_num + "只基金");
  				bShowSplit = true;
  			}
  			// 原始基金数量等于真实基金数量，无需显示更多基金入口
  			else {
  				lineMoreFund.setVisibility(View.GONE);
  				bShowSplit = false;
  			}
  		}
  		// 没有基金
  		else {
  			// 显示无基金条目
  			TextView tvNoFund = (TextView) findViewById(R.id.no_funds);
  			// 不显示更多基金
  			tvDefaultMore.setVisibility(View.GONE);
  			tvNoFund.setVisibility(View.VISIBLE);
  			bShowSplit = true;
  		}
  		//没有新闻时，添加底部分割条
  		if((detailInfo.news_list == null || detailInfo.news_list.size() == 0) && bShowSplit) {
  			View bottomSplit = findViewById(R.id.more_fund_bottom);
  			bottomSplit.setVisibility(View.VISIBLE);
  		}
  		
  		// Attached even when the more entry has been hidden above.
  		tvDefaultMore.setOnClickListener(new ManagerMoreFundClickListener(this, detailInfo));
  		
  		bindCompanyNews(detailInfo);
  		bindFundList(detailInfo);
  		bindResume(detailInfo);
  		
  		mainView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Same parameters as followManager, but posted to ApiUrls.unfollowFundUrl.
	 */
	final void unfollowManager(Context context, String managerId, String deviceId, int code, ApiCallback<DataResult> callback) {
		
        RequestBuilder rbd = new RequestBuilder<DataResult>(context);
        rbd.setUrl(ApiUrls.unfollowFundUrl);
        rbd.setRequestId(code);
        rbd.setParser(new StatusParser());

        RequestParams params = new RequestParams();
        params.add("device_id", deviceId);
        params.add("id", managerId);
        params.add("type", "manager");
        rbd.setParams(params);
        
        ApiClient.send(rbd, callback);
        
	}

	/**
	 * Only the first item of news_list is shown, and an empty or null list hides the whole news
	 * line. The more-news listener is attached in either case.
	 */
	private void bindCompanyNews(ManagerDetailInfo detailInfo) {
        LinearLayout newsLine = (LinearLayout) findViewById(R.id.company_news_line);
        
        TextView tvNewsSubject = (TextView) findViewById(R.id.company_news_title);
        TextView tvNewsContent = (TextView) findViewById(R.id.company_news_content);
        TextView tvNewsTime = (TextView) findViewById(R.id.company_news_time);
        TextView tvNewsSource = (TextView) findViewById(R.id.company_news_source);

        TextView tvMoreNews = (TextView) findViewById(R.id.more_news);
        tvMoreNews.setOnClickListener(new ManagerMoreNewsClickListener(this, detailInfo));
        
        if (!(detailInfo.news_list == null) && detailInfo.news_list.size() != 0) {
        	NewsInfo info = detailInfo.news_list.get(0);
	        newsLine.setOnClickListener(new CompanyNewsClickListener(this, info));
            tvNewsSubject.setText(info.title);
            
            tvNewsContent.setText(info.desc);
            
            // pubtime goes through TimeUtils.formatDate before it is displayed.
            String pubTime = TimeUtils.formatDate(info.pubtime);
            tvNewsTime.setText(pubTime);
            
            tvNewsSource.setText(info.source_from);
        }
        else {
        	// 不显示最新新闻条目
        	newsLine.setVisibility(View.GONE);
        }
    }
    
	/**
	 * Binds fund_list to a CompanyFundAdapter that also serves as the item click listener. A null
	 * detail binds a new empty list instead.
	 */
	private void bindFundList(ManagerDetailInfo detailInfo) {
		
		ArrayList fundList = null;
		if(detailInfo == null)
			fundList = new ArrayList();
		else
			fundList = detailInfo.fund_list;
			
		ListView fundListView = (ListView) findViewById(R.id.list_manager_funds);
        CompanyFundAdapter fundAdapter = new CompanyFundAdapter(context, fundList);
        fundListView.setAdapter(fundAdapter);
        fundListView.setOnItemClickListener(fundAdapter);
        // Runs after setAdapter, so the height helper works on the adapter just bound.
        ListViewUtils.setListViewHeight(fundListView);
		
	}
	
	/**
	 * Reads manager_info without a null check; bindDetail has already returned early when it is
	 * null.
	 */
	private void bindResume(ManagerDetailInfo detailInfo) {
		ManagerInfo mMgrInfo = detailInfo.manager_info;
		
		TextView tvMgrName = (TextView) findViewById(R.id.resume_manager_name);
		tvMgrName.setText(mMgrInfo.name + "简介");

  		//显示经理履历
		TextView tvResume = (TextView) findViewById(R.id.resume_manager);
		tvResume.setText(mMgrInfo.desc);
		// post queues the expand check on the view's message queue, so it runs after this binding
		// pass rather than inline. The expand button toggles the same TextView.
		tvResume.post(new ExpandCheckRunnable(this, tvResume));
		
		resumeExpandButton.setOnClickListener(new ExpandToggleListener(this, tvResume));
		
  		//显示学历
		TextView tvEdu = (TextView) findViewById(R.id.resume_manager_edu);
		setTextOrDefault(tvEdu, mMgrInfo.edu, emptyText);

  		//显示入职公司
		TextView tvCorp = (TextView) findViewById(R.id.resume_manager_corp);
		setTextOrDefault(tvCorp, mMgrInfo.employ_org, emptyText);
		
  		//显示入职时间
		TextView tvWorkDate = (TextView) findViewById(R.id.resume_manager_workdate);
		// Null, empty and "0" all count as no join date and show the placeholder.
		if(mMgrInfo.employ_date == null || mMgrInfo.employ_date.equals("") || mMgrInfo.employ_date.equals("0")) {
			tvWorkDate.setText(emptyText);
		}
		else {
			String workDate = TimeUtils.insertSeparator(mMgrInfo.employ_date, ".");
			tvWorkDate.setText(workDate);
		}
		
	}

    /**
     * Request id 400 tags this reply, and ObjectParser turns the body into a ManagerDetailInfo for
     * managerCallback.
     */
    private void loadManagerDetail() {
		RequestBuilder rbd = new RequestBuilder<DataResult>(context);
		rbd.setUrl(ApiUrls.managerDetailUrl);
		rbd.setRequestId(400);
		rbd.setParser(new ObjectParser<ManagerDetailInfo>(ManagerDetailInfo.class));

		RequestParams params = new RequestParams();
		params.add("manager_id", managerId);
		params.add("device_id", DeviceUtils.getDeviceId(context));
		rbd.setParams(params);
		
		ApiClient.sendAsync(rbd, managerCallback);	
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_manager_detail;
	}

	@Override
	protected void initViews() {
		// A missing or empty id falls back to "1", so a request is always sent.
		managerId = getIntent().getStringExtra(ManagerInfo.MANAGER_ID);
		if(managerId ==null || managerId.equals(""))
			managerId = "1";
		
		mainView = findViewById(R.id.view_main);
		resumeExpandButton = (ImageView) findViewById(R.id.resume_manager_expand);
		
		// Stays hidden until bindDetail has filled every section.
		mainView.setVisibility(View.GONE);
		managerCallback.setShowLoading(false);
		
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(titleBarListener);
		
   		// Sent after mainView and titleBar are assigned, since bindDetail uses both.
   		loadManagerDetail();
		
    	SingletonHolder.getInstance().register(this);
	}

	@Override
	protected void initData() {
		
		// Each callback is built with this activity and keyed by a view id. These three keys must
		// match the removals in onDestroy, so a key added here needs a removal there too.
		DelayedMessenger.getInstance().addCallback(R.id.text_more_fund, new OpenManagerFundsCallback(this)); // 更多关注基金
		DelayedMessenger.getInstance().addCallback(R.id.more_news, new OpenPostListCallback(this)); // 更多新闻
		DelayedMessenger.getInstance().addCallback(R.id.company_news_line, new OpenNewsDetailCallback(this)); // 最新新闻
	}

    @Override
    protected void onDestroy() {
    	super.onDestroy();

    	// Clears the keys from the shared DelayedMessenger so it holds no callbacks built for this
    	// finished activity.
    	DelayedMessenger.getInstance().removeCallback(R.id.text_more_fund); // 更多关注基金
    	DelayedMessenger.getInstance().removeCallback(R.id.more_news); // 更多新闻
    	DelayedMessenger.getInstance().removeCallback(R.id.company_news_line); // 最新新闻
    }

	@Override
	protected void onResume() {
		super.onResume();
		
		if(firstResume) {
			firstResume = false;
			SimuApplication.getInstance().getTracker().trackManagerDetail();
		}
		
	}
}
