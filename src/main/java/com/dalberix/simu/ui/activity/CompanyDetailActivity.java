/*
 * Shows one fund company's detail page. initViews reads the company id from the intent, hides the
 * main view and sends one async detail request; the response fills the header, contact button,
 * news, fund, filing and manager sections, and only then reveals the main view. Clickable rows do
 * not navigate directly: each registers a MessageCallback with the shared DelayedMessenger under a
 * key, and the click only schedules that key, so onDestroy must remove the same keys. The follow
 * state is kept as a "1"/"0" tag on the title bar's right button, and follow or unfollow requests
 * flip it and post a CompanyFollowEvent. The call sheet is built once, on demand, and is gated on
 * an investor flag stored in preferences.
 */
package com.dalberix.simu.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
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
import com.dalberix.a.image.ImageLoader;
import com.dalberix.util.ListViewUtils;
import com.dalberix.util.PrefsUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.util.TimeUtils;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.a.holder.CompanyFollowEvent;
import com.dalberix.simu.a.holder.SingletonHolder;
import com.dalberix.simu.entity.fund.CompanyDetailInfo;
import com.dalberix.simu.entity.fund.CompanyInfo;
import com.dalberix.simu.entity.fund.ManagerInfo;
import com.dalberix.simu.entity.fund.NewsInfo;
import com.dalberix.simu.parser.ObjectParser;
import com.dalberix.simu.parser.StatusParser;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.runtime.MessageCallback;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.adapter.CompanyFundAdapter;
import com.dalberix.simu.ui.adapter.CompanyManagerAdapter;
import com.dalberix.simu.ui.adapter.FilingAdapter;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.AppleDialogBuilder;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.xlistview.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailActivity extends BaseQuActivity {
	TitleBarLayout titleBar;
	private View mainView;
	/**
	 * Holds the last detail response. showCallDialog and callClickListener read the contact fields
	 * from it, so they need it to be set first.
	 */
	CompanyDetailInfo companyDetail;
	ImageView vipIcon;
	Handler handler = new Handler();
	Button callButton = null;
	/**
	 * The navigation callbacks read this field when they run, not when they are registered.
	 */
	String companyId = null;
	/**
	 * Keeps onResume from reporting the page view more than once per activity instance.
	 */
	private boolean hasTracked = false;
	CompanyDetailCallback companyDetailCallback = new CompanyDetailCallback(this);
	
	/**
	 * Posts a follow request carrying the device id, the company id and type "company", and hands
	 * the status result to the given callback. The caller's callback updates the tag and icon.
	 */
	final void followCompany(Context context, String companyId, String deviceId, int reqid, ApiCallback<DataResult> callback) {
		RequestBuilder builder = new RequestBuilder(context);
		builder.setUrl(ApiUrls.followFundUrl);
		builder.setRequestId(reqid);
		builder.setParser(new StatusParser());
		
		RequestParams params = new RequestParams();
		params.add("device_id", deviceId);
		params.add("id", companyId);
		params.add("type", "company");
		builder.setParams(params);	
		
		ApiClient.send(builder, callback);		
	}
	
	
	/**
	 * Stores the parsed detail before filling the views, even when it is null, so companyDetail
	 * always matches the latest response.
	 */
	ApiCallback<DataResult> detailCallback = new ApiCallback<DataResult>() {
		public void onSuccess(int requestId, DataResult dataResult) {
			CompanyDetailInfo cdInfo = (CompanyDetailInfo) dataResult.getData();
			companyDetail = cdInfo;
			if (cdInfo != null) {
				fillCompanyInfo(cdInfo);
			}
		}
	};

	/**
	 * Shown in place of a missing founding date, city, major manager or fund count.
	 */
	private static String placeholderText = "----";
	void fillCompanyInfo(CompanyDetailInfo cdInfo) {
		// Returns without touching any view when the detail or its company_info is absent, so the
		// main view stays hidden.
		if(cdInfo == null || cdInfo.company_info == null) return;
		
		final CompanyInfo comp = cdInfo.company_info;
		// 标题栏
		titleBar.getmCenterTextView().setText(comp.name);
		// The long-click handler later reads the tag written here to choose between follow and
		// unfollow, so the tag and the icon must always be set together.
		if (cdInfo.followed.equals("1")) {
			titleBar.getRightImageBtn().setTag("1");
			titleBar.getRightImageBtn().setImageResource(R.drawable.ic_followed);
		}
		else {
			titleBar.getRightImageBtn().setTag("0");
			titleBar.getRightImageBtn().setImageResource(R.drawable.ic_not_follow);
		}
		
		ImageView logoImg = (ImageView) this.findViewById(R.id.img_company_logo);
		// The logo loads only for a non-empty URL; otherwise the layout's own image stays.
		if (comp.logo != null && !comp.logo.equals("") ) {
			ImageLoader.display(logoImg, comp.logo);
		}
		
		//公司名称
		TextView text = (TextView) this.findViewById(R.id.text_company_name); 
		text.setText(comp.name);
		
		// 公司成立时间
		text = (TextView)findViewById(R.id.text_company_found);
		if(comp.create_date != null && !comp.create_date.equals("")){
			// insertSeparator puts "." into the raw date, and the suffix marks it as the founding
			// date.
			text.setText(TimeUtils.insertSeparator(comp.create_date, ".") + "日成立");
		}else{
			text.setText(placeholderText);
		}
		
		text = (TextView)findViewById(R.id.text_company_city);
		setTextOrDefault(text, comp.city, placeholderText);
		TextView managerTxt = (TextView)findViewById(R.id.text_major_manager);		
		setTextOrDefault(managerTxt, comp.major_manager, placeholderText);
		// The manager link is wired only when a manager name exists, so a placeholder row does
		// nothing when tapped.
		if(comp.major_manager != null && !comp.major_manager.equals("")){
			DelayedMessenger.getInstance().addCallback(R.id.text_major_manager, new MessageCallback(){
				@Override
				public void onResult(Object obj){
					Bundle bundle = new Bundle();
					bundle.putString(ManagerInfo.MANAGER_ID, comp.major_manager_id);
					openActivityWithExtras(ManagerDetailActivity.class, bundle);	
				}	
			});
			managerTxt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DelayedMessenger.getInstance().scheduleCallback(R.id.text_major_manager, CompanyDetailActivity.this);
				}
			});
		}
		
		TextView fundCntTxt = (TextView)findViewById(R.id.company_fund_cnt);
		// The count is written first and then overwritten by the placeholder when it is zero or
		// negative. Only a positive count becomes clickable and opens this company's fund list.
		fundCntTxt.setText(comp.fund_num + "只");
		if(comp.fund_num <= 0){
			fundCntTxt.setText(placeholderText);
		}else{
			DelayedMessenger.getInstance().addCallback(R.id.company_fund_cnt, new MessageCallback(){
				@Override
				public void onResult(Object obj){
					Bundle bundle = new Bundle();
					bundle.putInt(ManageFundsListActivity.LIST_TYPE_KEY, ManageFundsListActivity.TYPE_COMPANY);
					bundle.putString(CompanyInfo.COMPANY_ID, companyId);
					openActivityWithExtras(ManageFundsListActivity.class, bundle);	
				}	
			});
			fundCntTxt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DelayedMessenger.getInstance().scheduleCallback(R.id.company_fund_cnt, CompanyDetailActivity.this);
				}
			});
		}
		
		// 规模
		TextView scaleTxt = (TextView)findViewById(R.id.company_child_scale);	
		// With no scale text, the layout's own text is left in place.
		if(!StringUtils.isEmpty(comp.fund_scale_text)){
			scaleTxt.setText(comp.fund_scale_text);
		}
		
		TextView msgTxt = (TextView)findViewById(R.id.txt_comp_msg);
		msgTxt.setText(comp.message_text);
		
		callButton = (Button)this.findViewById(R.id.btn_call_org_cmp);
		// The call button's click runs showCallDialog through this key: callClickListener
		// schedules it using the button's id.
		DelayedMessenger.getInstance().addCallback(R.id.btn_call_org_cmp, new MessageCallback(){
			@Override
			public void onResult(Object obj){
				CompanyDetailActivity.this.showCallDialog();		
			}	
		});
		this.callButton.setOnClickListener(this.callClickListener);
		
		
		// Without a contact phone, the call button is hidden completely.
		if(StringUtils.isEmpty(comp.company_contact_phone)){
			callButton.setVisibility(View.GONE);	
		}else{
			callButton.setVisibility(View.VISIBLE);	
		}
		
		LinearLayout moreFundLine = (LinearLayout)findViewById(R.id.line_more_fund);
		TextView moreFundTxt = (TextView)findViewById(R.id.text_more_fund);;
		View moreFundBottom = findViewById(R.id.more_fund_bottom);
		// 基金列表
		if(cdInfo.fund_list == null || cdInfo.fund_list.size() == 0){
			TextView noFund = (TextView)findViewById(R.id.no_funds);			
			moreFundTxt.setVisibility(View.GONE);
			noFund.setVisibility(View.VISIBLE);			
			moreFundBottom.setVisibility(View.VISIBLE);			
		}else{
			if (cdInfo.fund_list != null && cdInfo.fund_list.size() < comp.fund_num) {
				moreFundTxt.setText("查看全部" + comp.fund_num + "只基金");
				moreFundBottom.setVisibility(View.VISIBLE);			
			}else{
				moreFundLine.setVisibility(View.GONE);
			}
		}
		// Registered in every case, so the see-all link opens the same company fund list as the
		// fund count.
		DelayedMessenger.getInstance().addCallback(728923845, new MessageCallback(){
			@Override
			public void onResult(Object obj){
				Bundle bundle = new Bundle();
				bundle.putInt(ManageFundsListActivity.LIST_TYPE_KEY, ManageFundsListActivity.TYPE_COMPANY);
				bundle.putString(CompanyInfo.COMPANY_ID, companyId);
				openActivityWithExtras(ManageFundsListActivity.class, bundle);
			}	
		});
		moreFundTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DelayedMessenger.getInstance().scheduleCallback(728923845, CompanyDetailActivity.this);
			}
		});

		// 投研头条
		fillNews(cdInfo);	
		// 基金
		fillFunds(cdInfo);
		// filing
		fillFilings(cdInfo);
		// manager
		this.fillManagers(cdInfo);
		
		View lineDivder = findViewById(R.id.news_line_divider);
		// The divider shows only when the news row is hidden and the manager strip is shown.
		if((cdInfo.news_list == null || cdInfo.news_list.size() == 0) && (cdInfo.manager_list != null && cdInfo.manager_list.size() >0)){
			lineDivder.setVisibility(View.VISIBLE);
		}
		// Revealed last, after every section is filled, so the page appears only once it is
		// complete.
		mainView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Mirrors followCompany but sends to the unfollow URL. The caller's callback resets the tag to
	 * "0" and swaps the icon.
	 */
	final void unfollowCompany(Context context, String companyId, String deviceId, int requestId, ApiCallback<DataResult> callback) {
		RequestBuilder builder = new RequestBuilder(context);
		builder.setUrl(ApiUrls.unfollowFundUrl);
		builder.setRequestId(requestId);
		builder.setParser(new StatusParser());
		
		RequestParams params = new RequestParams();
		params.add("device_id", deviceId);
		params.add("id", companyId);
		params.add("type", "company");
		builder.setParams(params);	
		
		ApiClient.send(builder, callback);		
	}

	/**
	 * Fills the single headline row from the first news item only. The more-news link is wired
	 * whether or not any news exists, and opens PostListActivity for this company with LIST_TYPE
	 * 1.
	 */
	private void fillNews(CompanyDetailInfo cdInfo){
		LinearLayout newsLine = (LinearLayout)findViewById(R.id.company_news_line);
		TextView newsTitleTxt = (TextView)findViewById(R.id.company_news_title);
		TextView newsContentTxt = (TextView)findViewById(R.id.company_news_content);
		TextView newsTimeTxt = (TextView)findViewById(R.id.company_news_time);
		TextView newsSource = (TextView)findViewById(R.id.company_news_source);
		
		TextView moreNewsTxt = (TextView)findViewById(R.id.more_news);
		
		DelayedMessenger.getInstance().addCallback(723973942, new MessageCallback(){
			@Override
			public void onResult(Object obj){
				Bundle bundle = new Bundle();
				bundle.putInt("LIST_TYPE", 1);
				bundle.putString(CompanyInfo.COMPANY_ID, companyId);
				openActivityWithExtras(PostListActivity.class, bundle);
			}	
		});
		moreNewsTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DelayedMessenger.getInstance().scheduleCallback(723973942, CompanyDetailActivity.this);
			}
		});
		
		// With no news, the headline row is hidden and its click key is never registered.
		if(cdInfo.news_list != null && cdInfo.news_list.size() != 0){	
		
			// The title and description are passed along so NewsDetailActivity has them alongside
			// the news id.
			final NewsInfo news = cdInfo.news_list.get(0);
			DelayedMessenger.getInstance().addCallback(117983629, new MessageCallback(){
				@Override
				public void onResult(Object obj){
					Bundle bundle = new Bundle();
					bundle.putString("news_id", news.id);
					bundle.putString("RELATED_TITLE", news.title);
					bundle.putString("RELATED_CONTENT", news.desc);
					openActivityWithExtras(NewsDetailActivity.class, bundle);
				}	
			});
			newsLine.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DelayedMessenger.getInstance().scheduleCallback(117983629, CompanyDetailActivity.this);
				}
			});
			
			newsTitleTxt.setText(news.title);
			newsContentTxt.setText(news.desc);
			newsTimeTxt.setText(TimeUtils.formatDate(news.pubtime));
			newsSource.setText(news.source_from);
			
		}else{
			newsLine.setVisibility(View.GONE);
		}	
	}
	
	private void fillManagers(CompanyDetailInfo cdInfo){
		LinearLayout moreManagerLine = (LinearLayout)findViewById(R.id.manager_list_line);

		// A null detail gives an empty list, which hides the manager section.
		List info = cdInfo == null ? new ArrayList() :  cdInfo.manager_list;
		if(info == null || info.size() == 0){
			moreManagerLine.setVisibility(View.GONE);
		}else{
			HorizontalListView listView = (HorizontalListView)findViewById(R.id.list_company_managers);					
			CompanyManagerAdapter adapter = new CompanyManagerAdapter(context, info);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(adapter);
			adapter.replaceItems(info);
			
			// 用第一项的测量高度作为横向列表的高度
			View item = adapter.getView(0, null, listView);
			item.measure(0, 0);
			
			LayoutParams params = listView.getLayoutParams();
			params.height = item.getMeasuredHeight();
		}
	
	}
	
	private void fillFunds(CompanyDetailInfo cdInfo){
		ArrayList info = cdInfo == null ? new ArrayList() :  cdInfo.fund_list;
		
		ListView listView = (ListView)findViewById(R.id.list_company_funds);	
		CompanyFundAdapter adapter = new CompanyFundAdapter(context, info);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		ListViewUtils.setListViewHeight(listView);
	}
	
	private void fillFilings(CompanyDetailInfo cdInfo){
		// Unlike the fund list, the filing list gets no item click listener and no height
		// adjustment.
		ArrayList info = cdInfo == null ? new ArrayList() :  cdInfo.filing_list;
		ListView listView = (ListView)findViewById(R.id.list_company_filing);	
		FilingAdapter adapter = new FilingAdapter(context, info);
		listView.setAdapter(adapter);		
	}

	
	/**
	 * Item click returns to MainActivity and finishes this page. Long click toggles the follow
	 * state from the right button's tag, treating any tag other than "0" as followed, and changes
	 * the tag and icon only after the server call succeeds.
	 */
	ItemListener titleBarListener = new ItemListener() {
		public void onItemClick(int position, View v) {
			openActivity(MainActivity.class);
			CompanyDetailActivity.this.finish();
		}
		
		public void onItemLongClick(int position, View v) {
			String followed = (String)v.getTag();
			int reqid = 300;
			String customerId = DeviceUtils.getDeviceId(context);
			// 没有关注
			if ("0".equals(followed)) {
				followCompany(context, companyId, customerId, reqid, new ApiCallback<DataResult>() {
					public void onSuccess(int requestId, DataResult dataResult) {
						titleBar.getRightImageBtn().setTag("1"); // 关注 
						titleBar.getRightImageBtn().setImageResource(R.drawable.ic_followed);
						SingletonHolder.getInstance().post(new CompanyFollowEvent());
					}
				});
			}
			else {
				unfollowCompany(context, companyId, customerId, reqid, new ApiCallback<DataResult>() {
					public void onSuccess(int requestId, DataResult dataResult) {
						titleBar.getRightImageBtn().setTag("0"); // 未关注 
						titleBar.getRightImageBtn().setImageResource(R.drawable.ic_not_follow);
						SingletonHolder.getInstance().post(new CompanyFollowEvent());
					}
				});
			}
		}		

		public void onLeftBtnClick(View v) {
		}

		public void onTitleBgClick(View v) {
		}

		public void onTitleClick(View v) {
		}
	};

	/**
	 * Sends the company id, the device id and show_filing "1". The parsed CompanyDetailInfo goes
	 * to companyDetailCallback.
	 */
	private void requestCompanyDetail() {
		RequestBuilder builder = new RequestBuilder(context);
		builder.setUrl(ApiUrls.companyDetailUrl);
		builder.setRequestId(300);
		builder.setParser(new ObjectParser(CompanyDetailInfo.class));
		
		RequestParams params = new RequestParams();
		params.add("company_id", this.companyId);
		params.add("device_id", DeviceUtils.getDeviceId(context));
		params.add("show_filing", "1");
		builder.setParams(params);	
		
		ApiClient.sendAsync(builder, companyDetailCallback);	
	}

	/**
	 * The positive button is handled by CompanyDetailInvestorConfirmListener; the negative button
	 * only dismisses the dialog.
	 */
	private void showInvestorConfirmDialog(){
		AppleDialogBuilder builder = new AppleDialogBuilder(this);
		builder.setTitle("合格投资者身份确认");
		builder.setMessage(R.string.to_be_invester);
		
		builder.setPositiveButton(R.string.is_touzi, new CompanyDetailInvestorConfirmListener(this));
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.createEditDialog(false).show();
	}
	
	private Dialog callDialog2 = null;
	final void showCallDialog() {
		// Does nothing until a detail with company_info has arrived.
		if(companyDetail == null|| companyDetail.company_info == null) return;
		
		// Until the SP_ISINVESTER preference is true, the investor confirmation dialog is shown
		// instead of the call sheet.
		boolean isInvester = PrefsUtils.getBoolean(this, "SP_ISINVESTER", false);
		if(!isInvester){
			showInvestorConfirmDialog();
		}else{
			// Built once and cached, so the memo and phone shown are those from the detail present
			// the first time the sheet opens.
			if(callDialog2 == null){
				LayoutInflater inflater = this.getLayoutInflater();
				View mainView = inflater.inflate(R.layout.dialog_wx_share, null);
				// The memo line shows only when the company supplies one.
				if(!StringUtils.isEmpty(companyDetail.company_info.company_contact_memo)){
					TextView txt = (TextView)mainView.findViewById(R.id.txt_title);
					txt.setText(companyDetail.company_info.company_contact_memo);
					txt.setVisibility(View.VISIBLE);
				}
				
				Button btnOne = (Button)mainView.findViewById(R.id.btn_top);
				btnOne.setText("呼出:" + companyDetail.company_info.company_contact_phone);
				Drawable drawable1 = getResources().getDrawable(R.drawable.ic_menu_phone);
				// setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum
				// width and height.
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
				btnOne.setCompoundDrawables(drawable1, null, null, null);
				btnOne.setOnClickListener(callClickListener);
				
				Button btnTwo = (Button)mainView.findViewById(R.id.btn_bottom);
				btnTwo.setVisibility(View.GONE);
				if(!StringUtils.isEmpty(companyDetail.company_info.company_contact_phone)){
					btnOne.setBackgroundResource(R.drawable.radius_btn_selector);		
					mainView.findViewById(R.id.txt_split_hr).setVisibility(View.GONE);
				}else{
					btnOne.setVisibility(View.GONE);			
					mainView.findViewById(R.id.txt_split_hr).setVisibility(View.GONE);
				}
				
				Button btnCancel = (Button)mainView.findViewById(R.id.btn_cancel);
				btnCancel.setOnClickListener(callClickListener);
				
				callDialog2 = new Dialog(this, R.style.transparentFrameWindowStyle);
				// Cancelling with back or an outside touch makes the call button visible again,
				// the same as dismissCallDialog.
				callDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
				    @Override
				    public void onCancel(DialogInterface dialog) {
				    	callButton.setVisibility(View.VISIBLE);
				    }
				});
				
				callDialog2.setOnShowListener(new CompanyDetailDialogShowListener(this));
				
				callDialog2.setContentView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				
				Window dialogWindow = callDialog2.getWindow();
				dialogWindow.setWindowAnimations(R.style.up_down_menu_animstyle);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				// Setting y to the display height, with full width and wrapped height, places the
				// sheet at the bottom edge, where the up/down animation applies.
				lp.x = 0;  
				lp.y = getWindowManager().getDefaultDisplay().getHeight();	
				lp.width = LayoutParams.MATCH_PARENT;  
				lp.height = LayoutParams.WRAP_CONTENT;
				callDialog2.onWindowAttributesChanged(lp);
				callDialog2.setCanceledOnTouchOutside(true);
			}
			
			callDialog2.show();
		}

	}
	
	/**
	 * Always makes the call button visible again, whether or not the sheet was showing.
	 */
	final void dismissCallDialog() {
		if (callDialog2 != null && callDialog2.isShowing()){
			callDialog2.dismiss();
		}
		callButton.setVisibility(View.VISIBLE);
	}
	 
	/**
	 * Shared by the page's call button and the sheet's dial and cancel buttons, and dispatched by
	 * view id. The page button only schedules the key whose callback runs showCallDialog. The dial
	 * button places a call to the stored phone and then closes the sheet.
	 */
	private OnClickListener callClickListener = new OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_call_org_cmp:
				DelayedMessenger.getInstance().scheduleCallback(R.id.btn_call_org_cmp, CompanyDetailActivity.this);
				break;
			case R.id.btn_top: { // 呼出电话
				dialPhone(companyDetail.company_info.company_contact_phone);
				dismissCallDialog();
				break;
			}
			case R.id.btn_cancel: // 取消
				
				dismissCallDialog();
				break;

			default:
				break;
			}
		}
	};
	
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_company_detail;
	}

	@Override
	protected void initViews() {
		
		Intent intent = getIntent();
		companyId = intent.getStringExtra(CompanyInfo.COMPANY_ID);
		
		// Without a company id extra, a fixed fallback id is used, so a request is always sent.
		if(companyId == null) companyId = "1301"; 
		
		vipIcon = (ImageView) this.findViewById(R.id.img_v);
		mainView = this.findViewById(R.id.view_main);
		// Stays hidden until fillCompanyInfo has filled it.
		mainView.setVisibility(View.GONE);
		detailCallback.setShowLoading(false);
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new CompanyDetailTitleBarListener(this));
		requestCompanyDetail();
		// Registers this activity with SingletonHolder, the same holder that CompanyFollowEvent is
		// posted to.
		SingletonHolder.getInstance().register(this);
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		// These keys match the ones registered in fillCompanyInfo and fillNews, so the messenger
		// singleton drops the callbacks that reference this activity.
		DelayedMessenger.getInstance().removeCallback(R.id.text_major_manager);
		DelayedMessenger.getInstance().removeCallback(R.id.company_fund_cnt); 
		DelayedMessenger.getInstance().removeCallback(728923845);
		DelayedMessenger.getInstance().removeCallback(723973942);
		DelayedMessenger.getInstance().removeCallback(117983629);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		if (!hasTracked) {
			hasTracked = true;
			SimuApplication.getInstance().getTracker().trackCompanyDetail();
		}
	}
	
	
	
	
}
