/*
 * Home page screen: it sends the index request (id 700) on load and refresh, showing a cached copy
 * first when offline. It lays the result out as an auto-scrolling suggest-fund pager, topic and
 * strategy grids, and red dots on the MainActivity tabs. HomePageDataCallback receives the
 * response and calls the update methods here, and the item listeners read from the adapters those
 * methods build. initView must run before any update method, since they write to the views it
 * looks up.
 */
package com.dalberix.simu.ui.care;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.NetworkUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.data.RefreshListener;
import com.dalberix.simu.cache.JsonCacheStore;
import com.dalberix.simu.entity.index.IndexInfo;
import com.dalberix.simu.entity.index.SuggestFundInfo;
import com.dalberix.simu.parser.ObjectParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.activity.MainActivity;
import com.dalberix.simu.ui.activity.PreSearchActivity;
import com.dalberix.simu.ui.adapter.FundTypeAdapter;
import com.dalberix.simu.ui.adapter.SuggestFundPagerAdapter;
import com.dalberix.simu.ui.adapter.TopicAdapter;
import com.dalberix.simu.ui.view.HeightFixedGridView;
import com.dalberix.simu.ui.widget.AutoScrollViewPager;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableScrollView;
import com.dalberix.simu.ui.widget.xlistview.LinePageIndicator;
import com.dalberix.simu.ui.widget.xlistview.XListViewListener;

import java.util.List;

public class HomePageFragment extends BaseFragment implements
        android.view.View.OnClickListener, RefreshListener {

    /**
     * Created by the first updateTopicList call and read by TopicItemClickListener to resolve
     * taps.
     */
    TopicAdapter topicAdapter;
    /**
     * Created by the first updateStrategyList call and read by StrategyItemClickListener.
     */
    FundTypeAdapter strategyAdapter;
    /**
     * Latest index data, from the network or from the offline cache.
     */
    IndexInfo indexInfo;
    private HeightFixedGridView topicGridView;
    private HeightFixedGridView fundTypeGridView;
    private PullToRefreshLayout pullToRefreshLayout;
    private AutoScrollViewPager newsViewPager;
    private LinePageIndicator newsIndicator;
    private TextView searchText;
    AdapterView.OnItemClickListener topicItemClickListener = new TopicItemClickListener(
            this);
    AdapterView.OnItemClickListener strategyItemClickListener = new StrategyItemClickListener(
            this);
    XListViewListener refreshListener = new HomePageRefreshListener(this);
    /**
     * Shared by every loadIndexData call, so each request reports to the same callback.
     */
    ApiCallback<DataResult> dataCallback = new HomePageDataCallback(this);

    private SuggestFundPagerAdapter suggestFundAdapter;

    public HomePageFragment() {
        super();
    }

    /**
     * The request is sent whether or not the network is up; when offline, the cached index fills
     * the views first and a later successful response replaces it.
     */
    final void loadIndexData() {
        // Offline: show the cached index data before requesting
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            JsonCacheStore jsonCacheStore = new JsonCacheStore(activity);
            IndexInfo loadIndexInfo = jsonCacheStore.loadIndexInfo();
            if (loadIndexInfo != null) {
                indexInfo = loadIndexInfo;
                updateSuggestFunds(indexInfo.suggest_fund);
                updateTopicList(indexInfo);
                // Red dots are not refreshed from the cache; only a live response updates them.
                updateStrategyList(indexInfo);
            }
        }
        RequestBuilder requestbuilder = new RequestBuilder(activity);
        requestbuilder.setUrl(ApiUrls.indexPageUrl);
        // Id 700 is the one HomePageDataCallback checks before using the result.
        requestbuilder.setRequestId(700);
        requestbuilder.setParser(new ObjectParser(IndexInfo.class));
        // The index request carries no parameters.
        requestbuilder.setParams(null);
        ApiClient.send(requestbuilder, dataCallback);
    }

    void updateStrategyList(IndexInfo indexInfo) {
        if (indexInfo != null) {
            // The adapter is built once and given new items on later calls; a null IndexInfo
            // leaves the grid unchanged.
            if (strategyAdapter == null) {
                strategyAdapter = new FundTypeAdapter(getActivity(),
                        indexInfo.strategy_list);
                fundTypeGridView.setAdapter(strategyAdapter);
            } else {
                strategyAdapter.replaceItems(indexInfo.strategy_list);
            }
        }
    }

    void updateSuggestFunds(final List<SuggestFundInfo> suggestFunds) {
        // Unlike the grids, the pager gets a new adapter on every call, and the indicator is
        // rebound to it with one mark per fund.
        suggestFundAdapter = new SuggestFundPagerAdapter(
                activity, suggestFunds);
        newsViewPager.setAdapter(suggestFundAdapter);
        newsIndicator.setViewPager(newsViewPager);
        newsIndicator.setCount(suggestFunds.size());
        // Shows the first fund (the pager maps positions past its loop copies) before auto-scroll starts.
        newsViewPager.setCurrentItem(0, true);
        newsViewPager.startAutoScroll();
    }

    void updateTopicList(IndexInfo indexInfo) {
        if (indexInfo != null) {
            if (topicAdapter == null) {
                topicAdapter = new TopicAdapter(getActivity(),
                        indexInfo.topic_list);
                topicGridView.setAdapter(topicAdapter);
            } else {
                topicAdapter.replaceItems(indexInfo.topic_list);
            }
        }
    }

    void updateRedDots(IndexInfo indexInfo) {
        // A count of exactly -1 shows the me tab's dot; any other value, or a missing IndexInfo or
        // ext, hides it. The casts need MainActivity as the host.
        if (indexInfo != null && indexInfo.ext != null
                && indexInfo.ext.account_msg_count == -1) {
            ((MainActivity) getActivity()).meTab.setRedPotVisible(true);
            ((MainActivity) getActivity()).meTab.invalidate();
        } else {
            ((MainActivity) getActivity()).meTab.setRedPotVisible(false);
            ((MainActivity) getActivity()).meTab.invalidate();
        }
        // The news tab follows the same rule, using news_unread_count.
        if (indexInfo != null && indexInfo.ext != null
                && indexInfo.ext.news_unread_count == -1) {
            ((MainActivity) getActivity()).newsTab.setRedPotVisible(true);
            ((MainActivity) getActivity()).newsTab.invalidate();
        } else {
            ((MainActivity) getActivity()).newsTab.setRedPotVisible(false);
            ((MainActivity) getActivity()).newsTab.invalidate();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void loadData() {
        loadIndexData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the same index request as the initial load.
        loadIndexData();
    }

    @Override
    protected void initView(View rootView, Bundle bundle) {
        pullToRefreshLayout = (PullToRefreshLayout) rootView
                .findViewById(R.id.pull_view);
        pullToRefreshLayout.setPullUpFake(true);
        pullToRefreshLayout.setPullDownFake(true);
        pullToRefreshLayout.setHeaderColor(getResources().getColor(R.color.app_header_bg));
        pullToRefreshLayout.setFooterColor(getResources().getColor(R.color.dark_back));

        newsViewPager = (AutoScrollViewPager) rootView
                .findViewById(R.id.home_news_view_pager);
        newsViewPager.setCycle(true);
        newsViewPager.setStopScrollWhenTouch(false);
        // The pager cycles and advances every 4000 ms, and touching it does not stop the
        // auto-scroll.
        newsViewPager.setInterval(4000);
        newsViewPager.setBorderAnimation(true);
        newsViewPager.setSlideBorderMode(1);
        newsViewPager.setAutoScrollDurationFactor(5.0D);
        newsIndicator = (LinePageIndicator) rootView
                .findViewById(R.id.home_news_indicator);

        fundTypeGridView = (HeightFixedGridView) rootView
                .findViewById(R.id.fund_type_gridview);
        fundTypeGridView.setOnItemClickListener(strategyItemClickListener);
        fundTypeGridView.setFocusable(false);
        topicGridView = (HeightFixedGridView) rootView
                .findViewById(R.id.topic_gridview);
        topicGridView.setOnItemClickListener(topicItemClickListener);
        topicGridView.setFocusable(false);
        searchText = (TextView) rootView.findViewById(R.id.txt_search);
        searchText.setOnClickListener(this);

        PullableScrollView scrollView = (PullableScrollView) rootView
                .findViewById(R.id.list_company);
        FrameLayout gradientView = (FrameLayout) rootView
                .findViewById(R.id.fm_title_bar);
        // The title bar's first child goes to the scroll view as the search view, and the bar
        // itself as the gradient view.
        scrollView.setSearchView(gradientView.getChildAt(0));
        scrollView.setGradientView(gradientView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.txt_search:
            // Each search tap is tracked with a fixed label before the search screen opens.
            SimuApplication.getInstance().getTracker().trackSearchEntranceClick("首页");
            Bundle bundle = new Bundle();
            // The search screen receives the all-content hint string under INTENT_SEARCH_HINT.
            bundle.putString("INTENT_SEARCH_HINT",
                    getResources().getString(R.string.search_all_hint));
            startActivity(PreSearchActivity.class, bundle);
            break;
        }
    }
}
