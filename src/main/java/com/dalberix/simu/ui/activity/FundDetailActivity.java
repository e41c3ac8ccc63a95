/*
 * Shows one fund's detail screen: the header, a trend chart, four tabbed sections (performance,
 * net values, introduction, leave words), plus share, follow and call-company dialogs. initViews
 * wires the views, reads the fund id from the intent and calls loadFundDetail. Its response and
 * later net-value pages both go to detailCallback, and the show* methods fill sections from the
 * parsed FundDetailInfo, inflating the net-value, introduction and leave-word ViewStubs only on
 * first use. Clicks reach dispatchClick through a 200 ms delayed message. Work that must outlive a
 * click is keyed into the DelayedMessenger singleton in initData and removed again in onDestroy.
 */
package com.dalberix.simu.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.DateUtils;
import com.dalberix.util.KeyboardUtils;
import com.dalberix.util.ListViewUtils;
import com.dalberix.util.NumberUtils;
import com.dalberix.util.PrefsUtils;
import com.dalberix.util.StringUtils;
import com.dalberix.util.TimeUtils;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.a.holder.SingletonHolder;
import com.dalberix.simu.entity.fund.FundDetailInfo;
import com.dalberix.simu.entity.fund.FundFenHongBean;
import com.dalberix.simu.entity.fund.FundInfo;
import com.dalberix.simu.entity.fund.FundNetValue;
import com.dalberix.simu.entity.fund.FundProfitSummary;
import com.dalberix.simu.entity.my.FundWordOffset;
import com.dalberix.simu.entity.my.LeaveWordBean;
import com.dalberix.simu.parser.FundDetailParser;
import com.dalberix.simu.parser.RawDataParser;
import com.dalberix.simu.parser.StatusParser;
import com.dalberix.simu.parser.TypedParser;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.runtime.FundTrendChart;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.adapter.FundNetValueAdapter;
import com.dalberix.simu.ui.adapter.FundWithdrawAdapter;
import com.dalberix.simu.ui.adapter.ProfitSummaryAdapter;
import com.dalberix.simu.ui.leaveword.LeaveWordAdapter;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.view.HeightFixedListView;
import com.dalberix.simu.ui.widget.AppleDialogBuilder;
import com.dalberix.simu.ui.widget.CheckableTextView;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableScrollView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class FundDetailActivity extends BaseQuActivity implements View.OnClickListener{
	Handler handler = new Handler();
	/**
	 * Next net-value page to request. It starts at 1 and showNetValues raises it once for every
	 * non-null page it receives.
	 */
	private int mPageNo = 1;
	/**
	 * Page size that the net-value and leave-word paging checks against; loadLeaveWords sends a
	 * literal 10 that matches it.
	 */
	int mPageSize = 10;
	PullToRefreshLayout mPullListView;
	PullableScrollView mScrollView;
	LineChart mFundChart;
    private TextView mManagerNameText;
    private TextView mOrgNameText;
    private TextView mOpenDateText;
    LinearLayout mFloatLayout;
    TextView mFloatDateText;
    TextView mFloatFundText;
    TextView mFloatHsText;
    TextView mFloatAvgText;
    LinearLayout mPerformanceLayout;
    LinearLayout mNetValueLayout;
    LinearLayout mIntroduceLayout;
    LinearLayout mLeaveWordLayout;
    LinearLayout mProgressLayout;
    LinearLayout mPerformanceHeader;
    LinearLayout mMaxBackLayout;
    LinearLayout mNetValueHeader;
    Button mCallOrgBtn;
    LeaveWordBean mReplyWord;
    FundDetailInfo mFundDetail;
    FundTrendChart mChartInfo;
    private FundNetValueAdapter mNetValueAdapter;
    private List<FundNetValue> mFundNetValues;
    /**
     * Set by showNetValues: true when the last page came back full, so another page may exist.
     */
    boolean mHasMoreNetValue = false;
    private HeightFixedListView mListViewNetValue;
    HeightFixedListView mListViewLeaveWord;
    private TextView mLeaveWordEmptyView;
    private TitleBarLayout mTitleBar;
    LinearLayout mReplyLayout;
    Button mBtnSend;
    TextView mEditInput;
    ImageButton mBtnCare;
    IWXAPI mWXApi;
    LeaveWordAdapter mLeaveWordAdapter;
    CheckableTextView mTxtTabPerformance;
    CheckableTextView mTxtTabNetValue;
    CheckableTextView mTxtTabIntroduce;
    CheckableTextView mTxtTabLeaveWord;
    /**
     * Tab order is fixed by initTabs: 0 performance, 1 net values, 2 introduce, 3 leave word.
     */
    CheckableTextView[] mTabs = new CheckableTextView[4];
    /**
     * Built during field initialisation, while mTabs still holds four nulls, so only the length
     * (4) is known here.
     */
    FundDetailTabSwitcher mTabSwitcher = new FundDetailTabSwitcher(this, mTabs.length);
    /**
     * Default fund id, used when the launching intent carries no non-empty FUND_ID extra.
     */
    String mFundId = "128482";
    boolean mLoading = false;
    boolean keyboardShown = false;
    /**
     * Set from the FUND_MESSAGE_ID extra in initViews; loadWordOffset needs it non-empty.
     */
    private String mMessageId = "";
    /**
     * Leave-word page that showLeaveWords believes it is showing: 1 replaces the list, any other
     * value appends.
     */
    int mPageMsg = 1;
    Dialog mSharePopupWindow = null;
	/**
	 * When non-null, showLeaveWords schedules a ScrollRunnable after filling the list.
	 */
	FundWordOffset mOffset = null;
	private Dialog mCallOrgDialog = null;
	/**
	 * Shared by loadLeaveWords and sendLeaveWord, so a fetched page and a posted reply report to
	 * the same FundLeaveWordCallback.
	 */
	private RequestCallback mLeaveWordCallback = new RequestCallback(this, new FundLeaveWordCallback(this));
	
	RefreshListener mRefreshListener = new PullRefreshListener(this);

	/**
	 * Requests the offset of the message named by the launching intent. It does nothing unless
	 * both the fund id and mMessageId are non-empty, and FundOffsetCallback receives the result.
	 */
	final void loadWordOffset() {
		if (!StringUtils.isEmpty(mFundId) && !StringUtils.isEmpty(mMessageId)) {
			SimuApi.fetchWordOffset(this, mFundId, mMessageId, mPageSize, new RequestCallback(this, new FundOffsetCallback(this)));
		}
	}
	
	private View.OnClickListener mShareClickListener = new ShareOptionClickListener(this);
	/**
	 * Runs the action for a view id that arrived after the click delay. btn_top and btn_bottom
	 * here belong to the call-company dialog, which uses this activity as its listener. The share
	 * dialog has buttons with the same ids, but they are wired to mShareClickListener, so the two
	 * never meet in this switch.
	 */
	void dispatchClick(int id){
		switch(id){
			case R.id.btn_top:{
				// Both actions read mFundDetail.fund_info, so they rely on the detail being loaded
				// before the dialog could be opened.
				callPhone(mFundDetail.fund_info.company_contact_phone, phoneCallback);
				SimuApplication.getInstance().getTracker().trackFundDetailCall(mFundDetail.fund_info.alias);//统计拨打的公司电话uv
				dismissCallOrgDialog();
				break;
			}
			case R.id.btn_bottom:{
				LeavePhoneActivity.startWithFund(this, mFundDetail.fund_info.fund_id, 
						mFundDetail.fund_info.name, 
						mFundDetail.fund_info.company_user_id, mFundDetail.fund_info.manager_name);
				dismissCallOrgDialog();
				break;
			}
			case R.id.btn_cancel:{
				dismissCallOrgDialog();
				break;
			}
			case R.id.txt_all_part:{//查看基金分红全部
				Intent intent = new Intent(FundDetailActivity.this, FundRecentlyPartActivity.class);
				intent.putExtra("INTENT_FUND_ID", mFundId);
				startActivity(intent);
				break;
			}
			case R.id.btn_call_org:{
				showCallOrgDialog();
				break;
			}
			case R.id.ibtn_send_word:{
				// Runs the SendLeaveWordCallback that initData registered under this same id,
				// rather than sending directly.
				DelayedMessenger.getInstance().scheduleCallback(R.id.ibtn_send_word);
				break;
			}
			default:break;
		}
	}
	
    /**
     * Builds the follow request: device id, fund id and the fixed type "fund", parsed by
     * StatusParser. unfollowFund sends the same parameters to a different URL.
     */
    final void followFund(Context context, String fundId, String device_id, int requestId, ApiCallback<DataResult> callback) {
        RequestBuilder rb = new RequestBuilder(context);
        rb.setUrl(ApiUrls.followFundUrl);
        rb.setRequestId(requestId);
        rb.setParser(new StatusParser());

        RequestParams params = new RequestParams();
        params.add("device_id", device_id);
        params.add("id", fundId);
        params.add("type", "fund");
        rb.setParams(params);

        ApiClient.send(rb, callback);
    }
	
    /**
     * Fills the header from the loaded detail. showMaxBack is given the field mFundDetail rather
     * than the parameter, so mFundDetail must be assigned before this is called.
     */
    void showDetailInfo(FundDetailInfo detail) {
    	showMaxBack(mFundDetail);
        FundInfo fundInfo;
        if (detail != null) {
        	// The button tag mirrors the followed flag as "1" or "0", next to the icon.
        	if (detail.followed == 1) {
        		mBtnCare.setImageResource(R.drawable.ic_followed);
        		mBtnCare.setTag("1");
        	} else {
        		mBtnCare.setImageResource(R.drawable.ic_not_follow);
        		mBtnCare.setTag("0");
        	}
            fundInfo = detail.fund_info;
            mTitleBar.getmCenterTextView().setText(fundInfo.alias);
            ((TextView) findViewById(R.id.text_name)).setText(fundInfo.alias);
            mManagerNameText.setText(fundInfo.manager_name);
            mOpenDateText.setText(fundInfo.next_open_date_text);
            mOrgNameText.setText(fundInfo.company_name);
            // Manager and company name rows are hidden when the value is null or empty, so no
            // blank line is left.
            if (fundInfo.manager_name == null || fundInfo.manager_name.length() == 0) {
            	mManagerNameText.setVisibility(View.GONE);
            } else {
            	mManagerNameText.setVisibility(View.VISIBLE);
            }
            if (fundInfo.company_name == null || fundInfo.company_name.length() == 0) {
            	mOrgNameText.setVisibility(View.GONE);
            } else {
            	mOrgNameText.setVisibility(View.VISIBLE);
            }
            ((TextView) findViewById(R.id.text_net_value)).setText(NumberUtils.formatDecimal(((fundInfo.jz_price * 1.0) / 10000), 4, true));
            ((TextView) findViewById(R.id.text_date)).setText(TimeUtils.insertSeparator(fundInfo.jz_date, "."));
            ((TextView) findViewById(R.id.text_profit)).setText(fundInfo.this_year_text);
            ((TextView) findViewById(R.id.text_rank)).setText("排名" + fundInfo.similar_ranking + "/" + fundInfo.similar_total); 
            ((TextView) findViewById(R.id.text_total_profit)).setText(fundInfo.since_found_text);
            ((TextView) findViewById(R.id.text_found_date)).setText(TimeUtils.insertSeparator(fundInfo.found_time, "."));
            ((TextView) findViewById(R.id.text_strategy)).setText(fundInfo.strategy_text);
        }
    }
    
    /**
     * The dividend row and the divider above it are shown or hidden together. The "see all" link
     * is wired only when a dividend exists.
     */
    private void showDividend(FundFenHongBean dividend) {
    	RelativeLayout rl_dividend = (RelativeLayout) findViewById(R.id.rl_part_content);
    	View view = findViewById(R.id.v_split_fh);
    	if (dividend == null) {
    		view.setVisibility(View.GONE);
    		rl_dividend.setVisibility(View.GONE);
    	} else {
    		view.setVisibility(View.VISIBLE);
    		rl_dividend.setVisibility(View.VISIBLE);
    		((TextView) findViewById(R.id.txt_fund_date)).setText(dividend.date_text);
    		((TextView) findViewById(R.id.txt_scale)).setText(dividend.value_text);
    		findViewById(R.id.txt_all_part).setOnClickListener(this);
    	}
    	
    }
    
    /**
     * Fills the fee and redemption fields of the introduction section, passing a dash placeholder
     * as the default for each. Only the minimum-amount field uses five dashes rather than four.
     */
    private void fillFeeFields(final FundInfo fundInfo) {
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_open_day)), fundInfo.open_day, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_freeze_period)), fundInfo.close_time, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_freeze_period1)), fundInfo.pre_close_time, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_minimal_amount)), fundInfo.buy_min, "-----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_feilv)), fundInfo.buy_feilv, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_manage_feilv)), fundInfo.manage_feilv, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_float_mange_feilv)), fundInfo.fd_manage_feilv, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_append_min)), fundInfo.zj_buy_min, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_redeem_feilv)), fundInfo.shuhui_feilv, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_redeem_limit)), fundInfo.shuhui_limit, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_redeem_desc1)), fundInfo.shuhui_time, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_redeem_desc2)), fundInfo.shuhui_zjdz, "----");
    }
    
    /**
     * Copies at most five chart labels into each label row. Extra labels are dropped, and when
     * fewer arrive the rest keep their earlier text.
     */
    void showChartLabels(FundTrendChart chart) {
    	if (chart != null) {
    		// Listed from level_5 down to level_1, so the first Y label goes to the level_5 view.
    		TextView[] perfLabels = new TextView[] {
    			(TextView) findViewById(R.id.text_level_5),
    			(TextView) findViewById(R.id.text_level_4),
    			(TextView) findViewById(R.id.text_level_3),
    			(TextView) findViewById(R.id.text_level_2),
    			(TextView) findViewById(R.id.text_level_1),
    		};
    		TextView[] netValueLabels = new TextView[] {
        			(TextView) findViewById(R.id.text_label_1),
        			(TextView) findViewById(R.id.text_label_2),
        			(TextView) findViewById(R.id.text_label_3),
        			(TextView) findViewById(R.id.text_label_4),
        			(TextView) findViewById(R.id.text_label_5)
        		};
    		List<String> nf = chart.getSampledDates();
    		List<String> ft = chart.getYLabels();
    		int net_feature_len = Math.min(5, nf.size());
    		for(int i = 0; i < net_feature_len; i++) {
    			netValueLabels[i].setText(nf.get(i));
    		}
    		int feature_len = Math.min(5, ft.size());
    		for(int i = 0; i < feature_len; i++) {
    			perfLabels[i].setText(ft.get(i));
    		}
    	}
    }
    
    /**
     * Posts a contact request for the fund. Name, text and amount are always sent empty and no
     * request id is set, unlike the follow requests.
     */
    final void submitContact(final String fundId, final String contactPhone, final String companyUserId, ApiCallback<DataResult> callback) {
    	RequestBuilder rb = new RequestBuilder(this);
    	rb.setUrl(ApiUrls.contactSaveUrl);
    	rb.setParser(new RawDataParser());
    	RequestParams params = new RequestParams();
    	params.add("device_id", DeviceUtils.getDeviceId(this));
    	params.add("contact_phone", contactPhone);
    	params.add("contact_name", "");
    	params.add("text", "");
    	params.add("company_user_id", companyUserId);
    	params.add("fund_id", fundId);
    	params.add("amount", "");
    	rb.setParams(params);
    	
    	ApiClient.send(rb, callback);
    }
    
    /**
     * Shows one page of leave words. Nothing happens for a null list, and the refresh spinner is
     * left as it was.
     */
    void showLeaveWords(List<LeaveWordBean> leaveWordList) {
    	if (leaveWordList != null) {
    		// With no adapter yet, the page becomes the adapter's list whatever mPageMsg is.
    		if (mLeaveWordAdapter == null) {
    			mLeaveWordAdapter = new LeaveWordAdapter(this, leaveWordList);
    			mListViewLeaveWord.setAdapter(mLeaveWordAdapter);
    		} else {
    			if (mPageMsg == 1) {
    				mLeaveWordAdapter.replaceItems(leaveWordList);
    			} else {
    				mLeaveWordAdapter.getItems().addAll(leaveWordList);
    				mLeaveWordAdapter.notifyDataSetChanged();
    			}
    		}
    		mPullListView.refreshComplete(0);
    		
    		// A page shorter than mPageSize is taken as the last one and turns pull-up loading
    		// into the fake mode; e.g. 7 of 10 disables it, 10 of 10 keeps it.
    		if (leaveWordList.size() < mPageSize) {
    			mPullListView.setPullUpFake(true);
    		} else {
    			mPullListView.setPullUpFake(false);
    		}
    		if (mOffset != null) {
    			final LinearLayout topLayout = (LinearLayout) findViewById(R.id.rl_top_area);
    			// 延迟滚动到定位的留言
    			handler.postDelayed(new ScrollRunnable(this, topLayout), 100);
    		}
    	}
    }
    
    /**
     * Adds a net-value page and returns true, or returns false for a null page after still
     * updating the dividend row. The first non-null page inflates the stub and becomes the
     * adapter's backing list; later pages are appended to it.
     */
    boolean showNetValues(List<FundNetValue> jz_list, FundFenHongBean fh) {
    	boolean flag = false;
    	if (jz_list == null) {
    		showDividend(fh);
    	} else {
    		if (mNetValueAdapter == null) {
	    		ViewStub viewStub = (ViewStub) findViewById(R.id.vs_net_value);
	    		viewStub.inflate();
	    		mNetValueLayout = (LinearLayout) findViewById(R.id.ll_net_value);
	    		mNetValueHeader = (LinearLayout) findViewById(R.id.ll_net_value_header);
	    		showDividend(fh);
	    		mFundNetValues = jz_list;
	    		mListViewNetValue = ((HeightFixedListView) findViewById(R.id.list_net_value));
	    		mListViewNetValue.setFocusable(false);
	    		mNetValueAdapter = new FundNetValueAdapter(context, mFundNetValues);
	    		mListViewNetValue.setAdapter(mNetValueAdapter);
	    		// The empty view is set only when the very first page is empty; later empty pages
	    		// leave the list as it is.
	    		if (jz_list.size() == 0) {
	    			TextView emptyView = (TextView) findViewById(R.id.net_value_empty);
	    			mListViewNetValue.setEmptyView(emptyView);
	    		}
    		} else {
    			// Later pages stop the pull-up spinner here; the first page does not call
    			// refreshComplete.
    			mFundNetValues.addAll(jz_list);
    			mNetValueAdapter.replaceItems(mFundNetValues);
    			mPullListView.refreshComplete(0);
    		}
    		// Raised for every non-null page, including an empty one, so the next loadNetValues
    		// asks for the following page.
    		mPageNo += 1;
    		// E.g. 10 rows with mPageSize 10 means more may exist; 9 rows marks the end.
    		if (jz_list.size() >= mPageSize) {
        		mHasMoreNetValue = true;
        	} else {
        		mHasMoreNetValue = false;
        	}
    		flag = true;
    	}
    	return flag;
    }
    
    /**
     * Builds the leave-word tab title and, as a side effect, toggles the empty hint, so the
     * leave-word stub must already be inflated. Counts of 1000 and up use integer division: 1999
     * gives "留言(1k)".
     */
    String formatWordCount(int count) {
    	if (count == 0) {
    		mLeaveWordEmptyView.setVisibility(View.VISIBLE);
    	} else {
    		mLeaveWordEmptyView.setVisibility(View.GONE);
    	}
    	if (count >= 1000) {
    		return "留言("+count/1000+"k"+")";
    	}
    	return "留言("+count+")";
    }
    
    final void unfollowFund(Context context, String fundId, String device_id, int requestId, ApiCallback<DataResult> callback) {
        RequestBuilder rb = new RequestBuilder(context);
        rb.setUrl(ApiUrls.unfollowFundUrl);
        rb.setRequestId(requestId);
        rb.setParser(new StatusParser());

        RequestParams params = new RequestParams();
        params.add("device_id", device_id);
        params.add("id", fundId);
        params.add("type", "fund");
        rb.setParams(params);

        ApiClient.send(rb, callback);
    }

    /**
     * Binds the performance summary list and returns true. It returns false only for a null
     * detail, and a null jz_summary is shown as an empty list.
     */
    boolean showPerformance(FundDetailInfo detail) {
    	boolean flag = false;
    	if (detail == null) {
    		return flag;
    	}
    	List<FundProfitSummary> performanceList = null;
    	if (detail == null) {
    		performanceList = new ArrayList<FundProfitSummary>();
    	} else {
	        performanceList = detail.jz_summary;
    	}
    	ListView listViewPerformance = (ListView) findViewById(R.id.list_performance);
    	if (performanceList == null) {
    		performanceList = new ArrayList<FundProfitSummary>();
    	}
		listViewPerformance.setFocusable(false);
    	listViewPerformance.setAdapter(new ProfitSummaryAdapter(context, performanceList));
		// Called after the adapter is set, so it sees the rows that were just bound.
		ListViewUtils.setListViewHeight(listViewPerformance);
		flag = true;
		return flag;
    }
    
    /**
     * Requests one leave-word page. It uses the fund id from the loaded detail, not mFundId, so
     * nothing is sent before the detail arrives.
     */
    void loadLeaveWords(int page) {
    	if (mFundDetail == null || mFundDetail.fund_info == null || StringUtils.isEmpty(mFundDetail.fund_info.fund_id)) {
    		return;
    	}

    	SimuApi.fetchFundLeaveWords(this, mFundDetail.fund_info.fund_id, page, 10, mLeaveWordCallback);
    }
    
    /**
     * 显示最大回撤列表
     * @param detail
     */
    private void showMaxBack(FundDetailInfo detail){
    	// The header and the list are hidden together when there are no drawdown rows.
    	LinearLayout llMaxBack = (LinearLayout) findViewById(R.id.ll_max_back);
		ListView listViewMaxBack = (ListView) findViewById(R.id.list_max_back);
		listViewMaxBack.setAdapter(new FundWithdrawAdapter(context, detail.jz_withdraw));
		ListViewUtils.setListViewHeight(listViewMaxBack);
		if(detail == null || detail.jz_withdraw == null || detail.jz_withdraw.size() == 0){
			llMaxBack.setVisibility(View.GONE);
			listViewMaxBack.setVisibility(View.GONE);
			
		}else{
			llMaxBack.setVisibility(View.VISIBLE);
			listViewMaxBack.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Fills the introduction section and returns true. It returns false when the detail or its
     * fund_info is null, and the stub is inflated only on the first call.
     */
    boolean showIntroduce(FundDetailInfo detail) {
    	boolean flag = false;
    	if (detail == null) {
    		return flag;
    	}
    	FundInfo fundInfo = detail.fund_info;
    	if (fundInfo == null) {
    		return flag;
    	}
    	if (mIntroduceLayout == null) {
    		ViewStub viewStub = (ViewStub) findViewById(R.id.vs_introduce);
    		viewStub.inflate();
    		mIntroduceLayout = (LinearLayout) findViewById(R.id.ll_introduce);
    	}
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_name1)), fundInfo.name, "----");
    	TextView codeText = ((TextView) findViewById(R.id.text_code));
    	codeText.setText(fundInfo.fund_number);
    	this.setTextOrDefault(codeText, fundInfo.fund_number, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_currency)), fundInfo.currency_type, "----");
    	// The founding date uses "-" here while the header uses ".".
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_found_date1)), TimeUtils.insertSeparator(fundInfo.found_time, "-"), "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_type)), fundInfo.fund_type, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_invest_strategy)), fundInfo.strategy_text, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_portfolio)), fundInfo.invest_field, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_status)), fundInfo.getStatusText(), "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_issuer)), fundInfo.issuer, "----");
    	this.setTextOrDefault(((TextView) findViewById(R.id.text_agency)), fundInfo.truster_name, "----");
    	fillFeeFields(fundInfo);
    	flag = true;
    	return flag;
    }
    
    /**
     * Prepares the leave-word section and sets the tab title from message_count. The stub and
     * first adapter are set up once; with no message_list, mLeaveWordAdapter stays null and
     * showLeaveWords later creates it.
     */
    boolean showLeaveWordSection(FundDetailInfo detail) {
    	boolean flag = false;
    	if (detail == null || detail.fund_info == null) {
    		return flag;
    	}
    	if (mLeaveWordLayout == null) {
    		ViewStub viewStub = (ViewStub) findViewById(R.id.vs_leaveword);
    		viewStub.inflate();
    		mLeaveWordLayout = (LinearLayout) findViewById(R.id.ll_leave_word);
    		mListViewLeaveWord = (HeightFixedListView) findViewById(R.id.listView_leave_word);
    		this.mLeaveWordEmptyView = (TextView) findViewById(R.id.txt_no_leaveword);
        	mListViewLeaveWord.setOnItemClickListener(new LeaveWordItemClickListener(this));
        	if (detail.message_list != null) {
    			mLeaveWordAdapter = new LeaveWordAdapter(this, detail.message_list);
    			mListViewLeaveWord.setAdapter(mLeaveWordAdapter);
    		}
    	}
    	// formatWordCount needs mLeaveWordEmptyView, which exists only after the inflation above.
    	mTxtTabLeaveWord.setText(formatWordCount(detail.message_count));
    	flag = true;
    	return flag;
    }
	/**
	 * Builds the share sheet once and reuses it. All four buttons share mShareClickListener, which
	 * is why their ids do not reach dispatchClick.
	 */
	final void showShareDialog() {
		if(mSharePopupWindow == null){
        	View menuView = getLayoutInflater().inflate(R.layout.dialog_share_other, null);
        	Button btnWX = (Button) menuView.findViewById(R.id .btn_top);
        	btnWX.setOnClickListener(mShareClickListener);
        	
        	Button btnTL = (Button) menuView.findViewById(R.id.btn_mid);
        	btnTL.setOnClickListener(mShareClickListener);
        	
        	Button btnDOM = (Button) menuView.findViewById(R.id.btn_bottom);
        	btnDOM.setOnClickListener(mShareClickListener);
        	
        	Button btnCancle = (Button) menuView.findViewById(R.id.btn_cancel);
        	btnCancle.setOnClickListener(mShareClickListener);
    		mSharePopupWindow = new Dialog(FundDetailActivity.this, R.style.transparentFrameWindowStyle);
    		mSharePopupWindow.setContentView(menuView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		Window window = mSharePopupWindow.getWindow(); 
            window.setWindowAnimations(R.style.up_down_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // A y equal to the display height, with full width, pins the sheet to the bottom edge.
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.FILL_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mSharePopupWindow.onWindowAttributesChanged(wl);
            mSharePopupWindow.setCanceledOnTouchOutside(true);
        }
        mSharePopupWindow.show();
	}
	
	/**
	 * Builds the share body from the loaded detail. The change clause needs more than two net
	 * values and uses the date at index 1 with the change at index 0; without it the text starts
	 * with the "，" of the next clause.
	 */
	final String buildShareText() {
		StringBuilder sb = new StringBuilder();
		if (mFundDetail.jz_list != null && mFundDetail.jz_list.size() > 2) {
    		sb.append("距");
    		sb.append(mFundDetail.jz_list.get(1).date);
    		sb.append("增长");
    		sb.append(mFundDetail.jz_list.get(0).p_change);
    	}
    	sb.append("，今年以来增长");
    	sb.append(mFundDetail.fund_info.this_year_text);
    	sb.append("，自成立以来增长").append(mFundDetail.fund_info.since_found_text).append(".");
		return sb.toString();
	}
	
	/**
	 * Title text: fund name, net value scaled by 10000 to 4 decimals, and the net-value date
	 * joined with "-".
	 */
	final String buildShareTitle() {
		return "【"+mFundDetail.fund_info.name+"】最新净值"+ NumberUtils.formatDecimal(((mFundDetail.fund_info.jz_price * 1.0) / 10000), 4, true) + " (" + TimeUtils.insertSeparator(mFundDetail.fund_info.jz_date, "-") + ")";
	}
	
    /**
     * Binds the four tab views into mTabs and gives them one shared click listener. It must run
     * before any tab switch, because mTabSwitcher works by index into this array.
     */
    private void initTabs() {
    	mTxtTabPerformance = (CheckableTextView) findViewById(R.id.text_performance);
    	mTxtTabNetValue = (CheckableTextView) findViewById(R.id.text_net_values);
    	mTxtTabIntroduce = (CheckableTextView) findViewById(R.id.text_introduce);
    	mTxtTabLeaveWord = (CheckableTextView) findViewById(R.id.text_leave_word);
    	mTabs[0] = mTxtTabPerformance;
    	mTabs[1] = mTxtTabNetValue;
    	mTabs[2] = mTxtTabIntroduce;
    	mTabs[3] = mTxtTabLeaveWord;
		mTxtTabPerformance.setChecked(true);
		mTabSwitcher.selectTab(0);
		// Selected only now, so the progress view stays until the loaded detail shows tab 0.
		mTabSwitcher.setSelectedIndex(0);
    	
    	FundTabClickListener tabClickListener = new FundTabClickListener(this);
    	for(CheckableTextView tab : mTabs) {
    		tab.setOnClickListener(tabClickListener);
    	}
    }
    
    /**
     * Hides the call button only when there is neither a positive company user id nor a phone
     * number. The id is parsed as an int, so a non-numeric id throws NumberFormatException.
     */
    final void updateCallOrgButton() {
   	 int isContactUser = Integer.parseInt(mFundDetail.fund_info.company_user_id);
      String contactPhone = mFundDetail.fund_info.company_contact_phone;
      if (isContactUser <= 0 && StringUtils.isEmpty(contactPhone)) {
    	  mCallOrgBtn.setVisibility(View.GONE);
      } else {
    	  mCallOrgBtn.setVisibility(View.VISIBLE);
      }
    }
    
    /**
     * Requests the full detail with chart, summary and net-value list. Request id 200 and
     * detailCallback are shared with loadNetValues, which uses id 203.
     */
    private void loadFundDetail() {
    	RequestBuilder<FundDetailInfo> rb = new RequestBuilder<FundDetailInfo>(context);
    	rb.setUrl(ApiUrls.fundDetailUrl);
    	rb.setRequestId(200);
    	rb.setParser(new FundDetailParser());
    	RequestParams params = new RequestParams();
    	params.add("fund_id", mFundId);
    	params.add("device_id", DeviceUtils.getDeviceId(context));
    	params.add("show_jz_chart", "1");
    	params.add("show_jz_summary", "1");
    	params.add("show_jz_list", "1");
    	rb.setParams(params);
    	
    	ApiClient.send(rb, detailCallback);
    }
    
    /**
     * Requests net-value page mPageNo. The TypedParser reads the "jz_list" field as a list of
     * FundNetValue.
     */
    final void loadNetValues() {
    	RequestBuilder<FundNetValue> rb = new RequestBuilder<FundNetValue>(context);
    	rb.setUrl(ApiUrls.fundJzListUrl);
    	rb.setRequestId(203);
    	rb.setParser(new TypedParser<FundNetValue>(new FundNetValueListType(this).getType(), "jz_list"));
    	RequestParams params = new RequestParams();
    	params.add("fund_id", mFundId);
    	params.add("page", String.valueOf(mPageNo));
    	rb.setParams(params);
    	ApiClient.send(rb, detailCallback);
    }
    
    /**
     * Non-cancelable confirmation shown before any company contact; InvestConfirmListener handles
     * the positive button.
     */
    private void showInvesterConfirm() {
    	AppleDialogBuilder builder = new AppleDialogBuilder(this);
    	builder.setTitle("合格投资者身份确认");
    	builder.setMessage(R.string.to_be_invester);
    	builder.setPositiveButton(R.string.is_touzi, new InvestConfirmListener(this));
    	builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
    	builder.setCancelable(false).createEditDialog(false).show();
    }
    
    /**
     * Opens the call-company sheet, but first the stored investor flag must be true, or the
     * confirmation is shown and nothing else happens.
     */
    final void showCallOrgDialog() {
    	boolean isInvester = PrefsUtils.getBoolean(this, "SP_ISINVESTER", false);
    	if (!isInvester) {
    		showInvesterConfirm();
    		return;
    	}
    	// The sheet is built once from the fund_info present at that moment and reused afterwards,
    	// so later detail changes do not reach it.
    	if(mCallOrgDialog == null){
    		View view = getLayoutInflater().inflate(R.layout.dialog_wx_share, null);
    		if (!StringUtils.isEmpty(mFundDetail.fund_info.company_contact_memo)) {
    			TextView tv = (TextView) view.findViewById(R.id.txt_title);
    			tv.setText(mFundDetail.fund_info.company_contact_memo);
    			tv.setVisibility(View.VISIBLE);
    		}
    		Button btnTop = (Button) view.findViewById(R.id.btn_top);
    		btnTop.setText("呼出:"+mFundDetail.fund_info.company_contact_phone);
    		Drawable phoneIcon = getResources().getDrawable(R.drawable.ic_menu_phone);
    		phoneIcon.setBounds(0, 0, phoneIcon.getMinimumWidth(), phoneIcon.getMinimumHeight());
    		btnTop.setCompoundDrawables(phoneIcon, null, null, null);
    		btnTop.setOnClickListener(this);
    		Button btnBottom = (Button) view.findViewById(R.id.btn_bottom);
    		Drawable editIcon = getResources().getDrawable(R.drawable.ic_menu_edit);
    		editIcon.setBounds(0, 0, editIcon.getMinimumWidth(), editIcon.getMinimumHeight());
    		btnBottom.setCompoundDrawables(editIcon, null, null, null);
    		btnBottom.setOnClickListener(this);
    		btnBottom.setText(getString(R.string.leave_word_for_come));
    		int isContactUser = Integer.parseInt(mFundDetail.fund_info.company_user_id);
    		String companyPhone = mFundDetail.fund_info.company_contact_phone;
    		// Three layouts: user id 0 or less with a phone gives call only; no phone gives
    		// leave-word only; a positive id with a phone keeps both buttons and the divider.
    		if (isContactUser <= 0 && !StringUtils.isEmpty(companyPhone)) {
    			btnBottom.setVisibility(View.GONE);
    			btnTop.setBackgroundResource(R.drawable.radius_btn_selector);
    			view.findViewById(R.id.txt_split_hr).setVisibility(View.GONE);
    		} else if (StringUtils.isEmpty(companyPhone)) { //没有电话
    			btnTop.setVisibility(View.GONE);
    			btnBottom.setBackgroundResource(R.drawable.radius_btn_selector);
    			view.findViewById(R.id.txt_split_hr).setVisibility(View.GONE);
    		}
    		Button btnCancle = (Button) view.findViewById(R.id.btn_cancel);
    		btnCancle.setOnClickListener(this);
    		mCallOrgDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
    		mCallOrgDialog.setOnCancelListener(new CallOrgDialogCancelListener(this));
    		mCallOrgDialog.setOnShowListener(new CallOrgDialogShowListener(this));
    		mCallOrgDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		Window window = mCallOrgDialog.getWindow(); 
            window.setWindowAnimations(R.style.up_down_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.FILL_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mCallOrgDialog.onWindowAttributesChanged(wl);
            mCallOrgDialog.setCanceledOnTouchOutside(true);
        }
    	mCallOrgDialog.show();
    }
    
    /**
     * Closes the sheet if it is showing, and always makes the call button visible again, even if
     * updateCallOrgButton had hidden it.
     */
    private void dismissCallOrgDialog() {
    	if (mCallOrgDialog != null) {
    		if (mCallOrgDialog.isShowing()) {
    			mCallOrgDialog.dismiss();
    		}
    	}
    	mCallOrgBtn.setVisibility(View.VISIBLE);
    }
    
    final void hideSoftInput() {
    	KeyboardUtils.hideKeyboard(mEditInput);
    }

    /** 设置留言输入框的提示语   **/
	final void updateWordHint() {
    	// The reply hint names the company when company_id is positive and otherwise the device
    	// name.
    	if (mReplyWord == null) {
    		mEditInput.setHint(R.string.hint_word_input);
		} else if (mReplyWord != null) {
			if (mReplyWord.company_id > 0) {
				mEditInput.setHint("回复 " + mReplyWord.company_name);
			} else {
				mEditInput.setHint("回复 " + mReplyWord.device_name);
			}
		}
    }
    
    /**
     * Posts the input text as a new message or a reply. It does nothing for empty text or before
     * the detail with a fund id has loaded.
     */
    final void sendLeaveWord() {
    	String text = mEditInput.getText().toString();
    	if (StringUtils.isEmpty(text)) {
    		return;
    	}
    	if (mFundDetail == null || mFundDetail.fund_info == null || StringUtils.isEmpty(mFundDetail.fund_info.fund_id)) {
    		return;
    	}
    	// 0 posts a new top-level message. A non-zero id posts a reply to mReplyWord.
    	int messageId = 0;
    	if (mReplyWord != null) {
    		messageId = mReplyWord.id;
    	}
    	// The login state is passed with every post, and the outcome goes to mLeaveWordCallback.
    	SimuApi.postReply(this, mFundDetail.fund_info.fund_id, text, SimuApplication.getInstance().isLoggedIn(), messageId, mLeaveWordCallback);
    }
    
	/**
	 * Opens the detail of the given fund. The flag is not read.
	 */
	public static void start(Context context, String fundId, boolean flag) {
		start(context, fundId);
	}

	/**
	 * FUND_ID is the only extra set here; initViews also reads FUND_SHORT_NAME and
	 * FUND_MESSAGE_ID, which other launchers may supply.
	 */
	public static void start(Context context, String fundId) {
		Intent intent = new Intent(context, FundDetailActivity.class);
		intent.putExtra("FUND_ID", fundId);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fund_detail;
	}

	@Override
	protected void initViews() {
	    View activityRootView  = findViewById(R.id.activityRoot);  
	    // Global layout changes of the root view are watched by FundKeyboardLayoutListener, next
	    // to the keyboardShown field.
	    activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(  
	    	new FundKeyboardLayoutListener(this, activityRootView));
	    
		ImageButton sharedBtn = (ImageButton) findViewById(R.id.btn_share);
		sharedBtn.setOnClickListener(new ShareButtonListener(this));
		mBtnCare = (ImageButton) findViewById(R.id.btn_care);
		mBtnCare.setTag("0");
		mBtnCare.setOnClickListener(new FollowClickListener(this));
		
        mTitleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        mTitleBar.setTitleBarListener(backListener);
        
        mCallOrgBtn = (Button) findViewById(R.id.btn_call_org);
        mCallOrgBtn.setOnClickListener(this);
        
        mReplyLayout = (LinearLayout) findViewById(R.id.rl_leave_word);
        // The reply bar starts hidden.
        mReplyLayout.setVisibility(View.GONE);
        mBtnSend = (Button) findViewById(R.id.ibtn_send_word);
        mBtnSend.setOnClickListener(this);
        
        mEditInput = (EditText) findViewById(R.id.edit_leave_word);
        
        Intent intent = getIntent();
        if (intent != null) {
        	String fundId = intent.getStringExtra("FUND_ID");
        	if (fundId != null && fundId.length() > 0) {
        		mFundId = fundId;
        	}
        	String fundShortName = intent.getStringExtra("FUND_SHORT_NAME");
        	// A short name from the intent gives the title bar text before the detail arrives;
        	// showDetailInfo later overwrites it with the alias.
        	if (fundShortName != null && fundShortName.length() > 0) {
        		mTitleBar.getmCenterTextView().setText(fundShortName);
        	}
        	mMessageId = intent.getStringExtra("FUND_MESSAGE_ID");
        }
        mPullListView = (PullToRefreshLayout) findViewById(R.id.view_main);
        // Pull-down and pull-up both start in fake mode; showLeaveWords later switches pull-up by
        // page size.
        mPullListView.setPullDownFake(true);
        mPullListView.setPullUpFake(true);
        mPullListView.setOnRefreshListener(mRefreshListener);
        mPullListView.setFooterColor(getResources().getColor(R.color.qcg_bg));
        
        mScrollView = (PullableScrollView) findViewById(R.id.scroll_view);
        mManagerNameText = (TextView) findViewById(R.id.text_manager_name);
        mOpenDateText = (TextView) findViewById(R.id.txt_next_open);
        mOrgNameText = (TextView) findViewById(R.id.text_org_name);
        mPerformanceLayout = (LinearLayout) findViewById(R.id.ll_performance);
        mPerformanceHeader = (LinearLayout) findViewById(R.id.ll_performance_header);
        mMaxBackLayout = (LinearLayout) findViewById(R.id.ll_max_back);
        mProgressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        mFloatLayout = (LinearLayout) findViewById(R.id.ll_float);
        mFloatDateText = (TextView) findViewById(R.id.text_float_date);
        mFloatFundText = (TextView) findViewById(R.id.text_float_fund);
        mFloatHsText = (TextView) findViewById(R.id.text_float_hs);
        mFloatAvgText = (TextView) findViewById(R.id.text_float_avg);
        // The main content stays hidden here, while the progress layout stays visible.
        mPullListView.setVisibility(View.GONE);
        
        mFundChart = (LineChart) findViewById(R.id.chart_fund);
        mFundChart.setViewPortOffsets(0F, 0.5F, 0F, 0F);
        mFundChart.setOnChartValueSelectedListener(chartSelectListener);
        
        mFloatLayout.setOnClickListener(clickListener);
        mManagerNameText.setOnClickListener(clickListener);
        mOrgNameText.setOnClickListener(clickListener);
        // The detail and net-value requests run without the callback's own loading indicator;
        // mProgressLayout plays that role.
        detailCallback.setShowLoading(false);
        initTabs();
        loadFundDetail();
        // Registers this activity with a process-wide holder.
        SingletonHolder.getInstance().register(this);
	}

	@Override
	protected void initData() {
		mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		mWXApi.registerApp("YOUR_WECHAT_APP_ID");
		// Decoded once and shared by both WeChat share listeners.
		Bitmap mlargeBitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
		// 注册分享相关回调
    	DelayedMessenger.getInstance().addCallback(8379213, new ShareWeChatListener(this, mlargeBitmap));
    	DelayedMessenger.getInstance().addCallback(8328923, new ShareMomentsListener(this, mlargeBitmap));
    	DelayedMessenger.getInstance().addCallback(27328329, new ShareSystemListener(this));
    	DelayedMessenger.getInstance().addCallback(687728, new ShareCancelListener(this));
    	DelayedMessenger.getInstance().addCallback(R.id.ibtn_send_word, new SendLeaveWordCallback(this));
    	DelayedMessenger.getInstance().addCallback(R.id.text_manager_name, new ManagerClickListener(this));
    	DelayedMessenger.getInstance().addCallback(R.id.text_org_name, new FundCompanyClickListener(this));
	}

	
	@Override
	public void onClick(View v) {
		clickHandler.removeMessages(10);
		Message msg = Message.obtain();
		msg.what = 10;
		msg.arg1 = v.getId();
		clickHandler.sendMessageDelayed(msg, 200);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DelayedMessenger.getInstance().removeCallback(R.id.ibtn_send_word);
		DelayedMessenger.getInstance().removeCallback(R.id.text_manager_name);
		DelayedMessenger.getInstance().removeCallback(R.id.text_org_name);
		DelayedMessenger.getInstance().removeCallback(8379213);
		DelayedMessenger.getInstance().removeCallback(8328923);
		DelayedMessenger.getInstance().removeCallback(687728);
		DelayedMessenger.getInstance().removeCallback(27328329);
	}

    ItemListener backListener = new BackListener(this);
	
    OnChartValueSelectedListener chartSelectListener = new ChartHighlightListener(this);
	
	View.OnClickListener clickListener = new FundDetailClickListener(this);
	
    ApiCallback<DataResult> detailCallback = new FundDetailCallback(this);


	private Handler clickHandler = new FundDetailHandler(this);

	private com.dalberix.simu.data.RefreshListener phoneCallback = new FundPhoneCallback(this);
	
	/**
	 * Makes sure the detail page view is tracked only once for each activity instance, on the
	 * first resume, however many times it resumes.
	 */
	private boolean mResumeRecord = false; 
    @Override
	protected void onResume() {
		super.onResume();
		if (!mResumeRecord) {
			SimuApplication.getInstance().getTracker().trackFundDetail();
			mResumeRecord = true;
		}
	}
}
