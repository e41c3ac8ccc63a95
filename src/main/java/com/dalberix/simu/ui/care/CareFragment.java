/*
 * Shows the user's followed funds, managers and companies in three tabs, each an XListView filled
 * from its own network request. refreshCurrentTab decides whether the selected tab needs a
 * request. loadFunds, loadManagers or loadCompanies then sends it with a request id, and
 * FollowCallback parses the reply into fundList, managerList or companyList. The callback then
 * posts a task through handler that calls showFunds, showManagers or showCompanies. Otto follow
 * events only set a needs-refresh flag, so a changed list is refetched on the next refresh: on
 * resume, when the fragment becomes visible, or on a tab click.
 */
package com.dalberix.simu.ui.care;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.dalberix.simu.R;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.common.http.ApiClient;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.company.CompanyBaseInfo;
import com.dalberix.simu.entity.fund.MyFund;
import com.dalberix.simu.entity.manager.ManagerBaseInfo;
import com.dalberix.simu.parser.TypedParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.a.holder.CompanyFollowEvent;
import com.dalberix.simu.a.holder.FundFollowEvent;
import com.dalberix.simu.a.holder.ManagerFollowEvent;
import com.dalberix.simu.a.holder.SingletonHolder;
import com.dalberix.simu.ui.adapter.CompanyFollowAdapter;
import com.dalberix.simu.ui.adapter.FollowFundAdapter;
import com.dalberix.simu.ui.adapter.FollowManagerAdapter;
import com.dalberix.simu.ui.widget.CheckableTextView;
import com.dalberix.simu.ui.widget.xlistview.XListView;
import com.dalberix.util.device.DeviceUtils;

import java.util.List;

public class CareFragment extends BaseFragment {
    LinearLayout mainView;//加载数据完成后才显示内容
    //关注基金列表
    LinearLayout fundLayout;
    //关注经理列表
    LinearLayout managerLayout;
    //关注基金公司列表
    LinearLayout companyLayout;
    //加载等待圈
    LinearLayout progressLayout;
    //列表排序条件
    LinearLayout valueColumn;
    /**
     * ColumnSortListener reads and writes each sort header's current step as a numeric string in
     * the view's tag.
     */
    LinearLayout dateColumn;
    LinearLayout percentColumn;
    /**
     * Latest parsed lists; FollowCallback replaces them with a non-null list on each successful
     * reply, and the item click listeners index into them.
     */
    List<MyFund> fundList;
    List<ManagerBaseInfo> managerList;
    List<CompanyBaseInfo> companyList;
    ImageView valueSortImage;
    ImageView dateSortImage;
    ImageView percentSortImage;
    private FollowFundAdapter fundAdapter;
    private FollowManagerAdapter managerAdapter;
    private CompanyFollowAdapter companyAdapter;
    private XListView fundListView;
    private XListView managerListView;
    private XListView companyListView;
    /**
     * Tab views are indexed 0 fund, 1 manager, 2 company; tabState, refreshCurrentTab and
     * TabClickListener use the same indices.
     */
    CheckableTextView[] tabViews = new CheckableTextView[3];
    /**
     * Holds the selected tab index and answers hasTimestamp per index, which refreshCurrentTab and
     * TabClickListener read to decide whether a tab was already loaded.
     */
    PageSwitcher tabState = new PageSwitcher(this, 3);
    /**
     * Created while the fragment is constructed, so it binds to that thread's looper;
     * FollowCallback posts its dialog and list updates through it.
     */
    Handler handler = new Handler();
    /**
     * Each flag is set by the matching Otto follow event and cleared as soon as the request is
     * sent; true makes refreshCurrentTab reload that tab even though it already has data.
     */
    private boolean fundNeedsRefresh = false;
    private boolean companyNeedsRefresh = false;
    private boolean managerNeedsRefresh = false;
    /**
     * One listener serves all three sort headers and branches on the clicked view id.
     */
    View.OnClickListener columnClickListener = new ColumnSortListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_care;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainView = (LinearLayout) view.findViewById(R.id.main_view);
        fundLayout = (LinearLayout) view.findViewById(R.id.ll_fund);
        managerLayout = (LinearLayout) view.findViewById(R.id.ll_manager);
        companyLayout = (LinearLayout) view.findViewById(R.id.ll_company);
        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        fundListView = (XListView) view.findViewById(R.id.list_fund);
        // Pull-to-refresh and load-more are off for all three lists; each list is loaded in one
        // request and reloaded only through refreshCurrentTab.
        fundListView.setPullLoadEnable(false);
        fundListView.setPullRefreshEnable(false);
        fundListView.setOnItemClickListener(fundItemClickListener);
        managerListView = (XListView) view.findViewById(R.id.list_manager);
        managerListView.setPullLoadEnable(false);
        managerListView.setPullRefreshEnable(false);
        managerListView.setOnItemClickListener(managerItemClickListener);
        companyListView = (XListView) view.findViewById(R.id.list_company);
        companyListView.setPullLoadEnable(false);
        companyListView.setPullRefreshEnable(false);
        companyListView.setOnItemClickListener(companyItemClickListener);

        valueColumn = (LinearLayout) view.findViewById(R.id.ll_col_value);
        dateColumn = (LinearLayout) view.findViewById(R.id.ll_col_date);
        percentColumn = (LinearLayout) view.findViewById(R.id.ll_col_percent);
        valueSortImage = (ImageView) view.findViewById(R.id.image_value);
        dateSortImage = (ImageView) view.findViewById(R.id.image_date);
        percentSortImage = (ImageView) view.findViewById(R.id.image_percent);

        // Replies may arrive off the UI thread, which is why FollowCallback posts its view work to
        // handler instead of touching views directly.
        followCallback.setUseUiThread(false);

        // 绑定组件
        bindTabs(view);
        valueColumn.setOnClickListener(columnClickListener);
        dateColumn.setOnClickListener(columnClickListener);
        percentColumn.setOnClickListener(columnClickListener);

        // Registers with the Otto bus held by SingletonHolder so the @Subscribe methods below
        // receive follow changes.
        SingletonHolder.getInstance().register(this);
    }

    /**
     * Left empty: loading is driven by onResume and onVisibilityChanged through refreshCurrentTab.
     */
    @Override
    protected void loadData() {

    }

    /**
     * 绑定标签
     */
    private void bindTabs(View view) {
        CheckableTextView fundTab = (CheckableTextView) view.findViewById(R.id.text_fund);
        CheckableTextView managerTab = (CheckableTextView) view.findViewById(R.id.text_manager);
        CheckableTextView companyTab = (CheckableTextView) view.findViewById(R.id.text_company);

        // 绑定组件
        tabViews[0] = fundTab;
        tabViews[1] = managerTab;
        tabViews[2] = companyTab;

        // 设置颜色
        for (int i = 0; i < tabViews.length; ++i) {
            tabViews[i].setColor(Color.parseColor("#455a64"));
            tabViews[i].setCheckedColor(Color.parseColor("#171f23"));
        }

        // 默认选中基金
        fundTab.setChecked(true);
        // The fund tab starts selected in both its view and tabState, so the first
        // refreshCurrentTab loads funds.
        tabState.setSelectedIndex(0);

        // 绑定事件
        View.OnClickListener tabClickListener = new TabClickListener(this);

        for (CheckableTextView v : tabViews) {
            v.setOnClickListener(tabClickListener);
        }
    }


    /**
     * 刷新当前标签的内容
     */
    final void refreshCurrentTab() {
        // A tab is loaded only if tabState has no timestamp for it yet or its needs-refresh flag
        // is set; otherwise the list already shown stays. Any index other than 1 or 2 falls into
        // the fund branch.
        int index = tabState.getSelectedIndex();

        switch (index) {
            case 0:
            default:
                if (!tabState.hasTimestamp(index) || fundNeedsRefresh) {
                    loadFunds();
                }
                break;
            case 1:
                if (!tabState.hasTimestamp(index) || managerNeedsRefresh) {
                    loadManagers();
                }
                break;
            case 2:
                if (!tabState.hasTimestamp(index) || companyNeedsRefresh) {
                    loadCompanies();
                }
                break;
        }
    }

    /**
     * 加载我关注的基金列表
     */
    private void loadFunds() {
        RequestBuilder<DataResult> builder = new RequestBuilder<DataResult>(activity);
        builder.setUrl(ApiUrls.userFundListUrl);
        // Request id 204 is the key that FollowCallback.onStart and onSuccess switch on to route
        // this reply to the fund branch; managers use 401 and companies 301.
        builder.setRequestId(204);
        // The parser gets the ArrayList<MyFund> type captured by FundListTypeToken and the
        // "fund_list" key; FollowCallback then casts getData() to List<MyFund>.
        builder.setParser(new TypedParser(new FundListTypeToken(this).getType(), "fund_list"));

        RequestParams param = new RequestParams();

        param.add("device_id", DeviceUtils.getDeviceId(activity));
        param.add("page", "1");
        // Page 1 with pagecount 1000 asks for the whole list in one request; no later page is
        // requested.
        param.add("pagecount", "1000");
        builder.setParams(param);
        ApiClient.send(builder, followCallback);

        // The flag is cleared when the request is sent, not when it succeeds, so after a failed
        // load the flag alone no longer forces a retry.
        fundNeedsRefresh = false;
    }

    /**
     * 加载我关注的经理列表
     */
    private void loadManagers() {
        RequestBuilder<DataResult> builder = new RequestBuilder<DataResult>(activity);
        builder.setUrl(ApiUrls.userManagerListUrl);
        builder.setRequestId(401);
        builder.setParser(new TypedParser(new ManagerListTypeToken(this).getType(), "manager_list"));

        RequestParams param = new RequestParams();

        param.add("device_id", DeviceUtils.getDeviceId(activity));
        param.add("page", "1");
        param.add("pagecount", "1000");
        builder.setParams(param);
        ApiClient.send(builder, followCallback);

        managerNeedsRefresh = false;
    }

    /**
     * 加载我关注的公司列表
     */
    private void loadCompanies() {
        RequestBuilder<DataResult> builder = new RequestBuilder<DataResult>(activity);
        builder.setUrl(ApiUrls.userCompanyListUrl);
        builder.setRequestId(301);
        builder.setParser(new TypedParser(new CompanyListTypeToken(this).getType(), "company_list"));

        RequestParams param = new RequestParams();

        param.add("device_id", DeviceUtils.getDeviceId(activity));
        param.add("page", "1");
        param.add("pagecount", "1000");
        builder.setParams(param);
        ApiClient.send(builder, followCallback);

        companyNeedsRefresh = false;
    }

    /**
     * 显示基金信息
     */
    final void showFunds() {
        // The adapter is created on the first reply and reused afterwards, with replaceItems
        // swapping in the new list.
        if (fundAdapter == null) {
            fundAdapter = new FollowFundAdapter(activity, fundList);
            fundListView.setAdapter(fundAdapter);
        } else {
        	fundAdapter.replaceItems(fundList);
        }

        // An empty or null list hides the column header row and sets the empty-text view; a
        // non-empty list makes the header visible again.
        if (fundList == null || fundList.size() == 0) {
        	getActivity().findViewById(R.id.ll_list_header).setVisibility(View.GONE);
            fundListView.setEmptyView(getActivity().findViewById(R.id.text_fund_empty));
        } else {
        	getActivity().findViewById(R.id.ll_list_header).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示经理信息
     */
    final void showManagers() {
        if (managerAdapter == null) {
        	managerAdapter = new FollowManagerAdapter(activity, managerList);
        	managerListView.setAdapter(managerAdapter);
        } else {
        	managerAdapter.replaceItems(managerList);
        }

        // Managers and companies have no sort header, so only the empty view is set here.
        if (managerList == null || managerList.size() == 0) {
            managerListView.setEmptyView(getActivity().findViewById(R.id.text_manager_empty));
        }
    }

    /**
     * 显示基金公司列表
     */
    final void showCompanies() {
        if (companyAdapter == null) {
        	companyAdapter = new CompanyFollowAdapter(activity, companyList);
        	companyListView.setAdapter(companyAdapter);
        } else {
        	companyAdapter.replaceItems(companyList);
        }

        if (companyList == null || companyList.size() == 0) {
            companyListView.setEmptyView(getActivity().findViewById(R.id.text_company_empty));
        }
    }

    @Override
    protected void onVisibilityChanged(boolean hidden) {
        // Refreshes only when the fragment becomes shown, not when it is hidden.
        if (!hidden) {
            refreshCurrentTab();
        }
    }

    @Override
    public void onResume() {
        // After Fragment.onResume(), re-checks the current tab so unloaded or stale data is
        // fetched.
        super.onResume();
        refreshCurrentTab();
    }    
    
    /**
     * 加载数据完成后的回调
     */
    ApiCallback<DataResult> followCallback = new FollowCallback(this);

    /**
     * 注册公司变化时刷新列表
     */
    @com.squareup.otto.Subscribe
    public void onCompanyChange(CompanyFollowEvent et) {
        // Only marks the company list stale; the reload happens on the next refreshCurrentTab
        // while the company tab is selected.
        companyNeedsRefresh = true;
    }

    /**
     * 注册基金变化时刷新列表
     */
    @com.squareup.otto.Subscribe
    public void onFundChange(FundFollowEvent et) {
        // Marks the fund list stale for the next refreshCurrentTab on the fund tab.
        fundNeedsRefresh = true;
    }

    /**
     * 注册经理变化时刷新列表
     */
    @com.squareup.otto.Subscribe
    public void onManagerChange(ManagerFollowEvent et) {
        // Marks the manager list stale for the next refreshCurrentTab on the manager tab.
        managerNeedsRefresh = true;
    }

    /**
     * Each item listener opens the detail screen for the tapped entry of its matching list.
     */
    AdapterView.OnItemClickListener fundItemClickListener = new FundItemClickListener(this);

    AdapterView.OnItemClickListener managerItemClickListener = new ManagerItemClickListener(this);

    AdapterView.OnItemClickListener companyItemClickListener = new CompanyItemClickListener(this);
}
