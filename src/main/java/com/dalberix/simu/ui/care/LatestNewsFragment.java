/*
 * Shows a paged, pull-to-refresh list of posts, with a popup menu for choosing one of five
 * filters. initView restores the saved filter and calls loadNews(false). NewsResponseCallback then
 * posts tasks to handler that call updateNewsList for a first page (request id 600) or appendNews
 * for a further page (id 601). page holds the next page to request: updateNewsList resets it to 2
 * and appendNews increments it. filterType is shared with FilterMenuClickListener, which changes
 * it, saves it and reloads. The popup and its tab views are built on the first showFilterMenu, so
 * the tab fields are null until then.
 */
package com.dalberix.simu.ui.care;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.DensityUtil;
import com.dalberix.util.PrefsUtils;
import com.dalberix.util.device.DeviceUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.cache.JsonCacheStore;
import com.dalberix.simu.config.AppConfig;
import com.dalberix.simu.entity.index.NewsCount;
import com.dalberix.simu.entity.social.Post;
import com.dalberix.simu.parser.TypedParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.ui.adapter.PostAdapter;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

import java.util.List;

public class LatestNewsFragment extends BaseFragment {
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView newsListView;
    /**
     * Text view that opens the filter popup and shows the current filter's name with an up or down
     * arrow.
     */
    TextView menuSelector;
    //新闻列表
    List<Post> newsList;
    /**
     * Created by the first updateNewsList and reused afterwards through updatePosts; appendNews
     * expects it to exist already.
     */
    private PostAdapter adapter;
    private View menuView;
    // popup menu text
    TextView allTab;
    TextView hotTab;
    TextView jzTab;
    TextView orgTab;
    TextView myTab;
    /**
     * Bound to the looper of the thread that constructs the fragment; NewsResponseCallback posts
     * every view update through it.
     */
    Handler handler = new Handler();
    // 分页
    private int page = 1;
    /**
     * Sent as pagecount; a response shorter than this is taken as the last page and turns off
     * pulling up for more.
     */
    private int pageSize = 10;
    RefreshListener refreshListener = new NewsRefreshListener(this);
    ApiCallback<DataResult> newsCallback = new NewsResponseCallback(this);
    /**
     * Built in showFilterMenu and kept for reuse; null until the menu is first opened.
     */
    PopupWindow popupWindow = null;
    /**
     * Selected filter: 0 all, 1 hot, 2 jz, 3 org, 4 my; read by loadNews and the menu methods, and
     * saved under LAST_NEWS_INDEX.
     */
    int filterType = 0;
    private int lastFilterType = filterType;
    private View.OnClickListener menuClickListener = new FilterMenuClickListener(this);


    /**
     * Renders a freshly loaded first page: creates the adapter on the first call, otherwise
     * replaces its posts. For a non-empty list it hides the empty text, stores the first post's
     * pubtime in AppConfig.latestNewsTime and caches it as a NewsCount's unread_count. It then
     * sets page to 2 for the next load-more. It turns off pull-up when fewer than pageSize posts
     * arrived (e.g. 7 < 10) and ends the refresh animation. newsList must be non-null here, which
     * NewsResponseCallback ensures for id 600.
     */
    final void updateNewsList() {
        if (adapter == null) {
            adapter = new PostAdapter(activity, newsList);
            newsListView.setAdapter(adapter);
            newsListView.setOnItemClickListener(adapter.getItemClickListener());
        } else {
            adapter.updatePosts(newsList);
        }

        // 如果没有新闻，显示提示语
        TextView empty = (TextView) (getActivity().findViewById(R.id.text_empty));
        if (newsList != null && newsList.size() != 0) {
            empty.setVisibility(View.GONE);
            // 保存第一条新闻的发布时间
            AppConfig.latestNewsTime = newsList.get(0).pubtime;

            // 缓存新闻计数
            JsonCacheStore cacheStore = new JsonCacheStore(activity);
            NewsCount newsCount = new NewsCount();
            newsCount.unread_count = AppConfig.latestNewsTime;
            cacheStore.saveNewsCount(newsCount);
        } else {
            empty.setVisibility(View.VISIBLE);
        }

        page = 2;
        pullToRefreshLayout.setPullUpFake(newsList.size() < pageSize);
        pullToRefreshLayout.refreshFinish(0);
    }

    /**
     * Opens the popup below menuSelector unless it is already showing. The selector is disabled
     * and given an up arrow until MenuDismissListener reverses both. On first use it inflates the
     * menu and wires all five tabs to menuClickListener. It also adds the touch and dismiss
     * listeners and highlights the current filter.
     */
    final void showFilterMenu() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            menuSelector.setEnabled(false);
            setMenuArrow(false);

            if (popupWindow == null) {
                menuView = LayoutInflater.from(activity).inflate(R.layout.menu_layout_msg_filter_type, null);
                popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

                allTab = (TextView) (menuView.findViewById(R.id.txt_menu_all));
                allTab.setOnClickListener(menuClickListener);

                hotTab = (TextView) (menuView.findViewById(R.id.txt_menu_hot));
                hotTab.setOnClickListener(menuClickListener);

                jzTab = (TextView) (menuView.findViewById(R.id.txt_menu_jz));
                jzTab.setOnClickListener(menuClickListener);

                orgTab = (TextView) (menuView.findViewById(R.id.txt_menu_org_back));
                orgTab.setOnClickListener(menuClickListener);

                myTab = (TextView) (menuView.findViewById(R.id.txt_menu_my));
                myTab.setOnClickListener(menuClickListener);

                menuView.setOnTouchListener(new DismissPopupOnTouchListener(this));
                popupWindow.setOnDismissListener(new MenuDismissListener(this));
                updateFilterSelection();
            }

            // 左右相对居中
            int xOffset = DensityUtil.getScreenWidth(activity) / 2 - ((LinearLayout) (allTab.getParent())).getWidth() / 2;
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(menuSelector, xOffset, 0);
        }
    }

    /**
     * Dismisses the popup only when it exists and is showing, so it does nothing before the first
     * showFilterMenu.
     */
    final void hideFilterMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Turns all five tabs white before the caller highlights one; the tabs are null until
     * showFilterMenu has built the popup.
     */
    final void resetMenuColors() {
        allTab.setTextColor(getResources().getColor(R.color.white));
        hotTab.setTextColor(getResources().getColor(R.color.white));
        jzTab.setTextColor(getResources().getColor(R.color.white));
        orgTab.setTextColor(getResources().getColor(R.color.white));
        myTab.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Highlights the tab for filterType and shows its name in menuSelector; any value outside 0–4
     * falls back to the all tab.
     */
    private void updateFilterSelection() {
        switch (filterType) {
            case 0:
                allTab.setTextColor(getResources().getColor(R.color.btn_pink));
                menuSelector.setText(getString(R.string.dy_menu_all));
                break;
            case 1:
                hotTab.setTextColor(getResources().getColor(R.color.btn_pink));
                menuSelector.setText(getString(R.string.dy_menu_hot));
                break;
            case 2:
                jzTab.setTextColor(getResources().getColor(R.color.btn_pink));
                menuSelector.setText(getString(R.string.dy_menu_jz));
                break;
            case 3:
                orgTab.setTextColor(getResources().getColor(R.color.btn_pink));
                menuSelector.setText(getString(R.string.dy_menu_org));
                break;
            case 4:
                myTab.setTextColor(getResources().getColor(R.color.btn_pink));
                menuSelector.setText(getString(R.string.dy_menu_my));
                break;
            default:
                allTab.setTextColor(getResources().getColor(R.color.btn_pink));
                menuSelector.setText(getString(R.string.dy_menu_all));
                break;
        }
    }

    /**
     * Sets only the selector text for filterType, so it works before the popup and its tabs exist;
     * out-of-range values show the all title.
     */
    private void updateMenuTitle() {
        switch (filterType) {
            case 0:
                menuSelector.setText(getString(R.string.dy_menu_all));
                break;
            case 1:
                menuSelector.setText(getString(R.string.dy_menu_hot));
                break;
            case 2:
                menuSelector.setText(getString(R.string.dy_menu_jz));
                break;
            case 3:
                menuSelector.setText(getString(R.string.dy_menu_org));
                break;
            case 4:
                menuSelector.setText(getString(R.string.dy_menu_my));
                break;
            default:
                menuSelector.setText(getString(R.string.dy_menu_all));
                break;
        }
    }

    /**
     * Adds one further page to newsList and refreshes the adapter. A null page, or one shorter
     * than pageSize, turns off further pull-up loading. page is incremented in both cases: after
     * updateNewsList has set 2, the first append leaves 3 for the next request. Needs the adapter
     * and newsList from an earlier first-page load.
     */
    void appendNews(List<Post> incomeNewsList) {
        if (incomeNewsList != null) {
            newsList.addAll(incomeNewsList);
            adapter.updatePosts(newsList);
            pullToRefreshLayout.setPullUpFake(incomeNewsList.size() < pageSize);
        } else {
            pullToRefreshLayout.setPullUpFake(true);
        }

        pullToRefreshLayout.loadMoreFinish(0);
        page++;
    }

    /**
     * Stores the filter under LAST_NEWS_INDEX, the key getSavedFilterIndex reads.
     */
    void saveFilterIndex(int filterType) {
        PrefsUtils.putInt(activity, "LAST_NEWS_INDEX", filterType);
    }

    /**
     * Builds and sends the list request. Filter 4 uses the follow-list URL without news_type;
     * filters 0–3 send news_type equal to filterType, e.g. 2 gives news_type=2. Any other value
     * uses the list URL with no news_type. Id 601 with the current page marks a load-more, and id
     * 600 with page 1 marks a full reload. NewsResponseCallback uses these ids to choose between
     * appending and replacing.
     */
    void loadNews(boolean loadMore) {
        RequestBuilder<DataResult> rb = new RequestBuilder<>(activity);
        RequestParams params = new RequestParams();
        if (filterType == 4) {
            rb.setUrl(ApiUrls.newsFollowListUrl);
        } else {
            rb.setUrl(ApiUrls.newsListUrl);
            if (filterType == 0) {
                params.add("news_type", "" + filterType);
            } else if (filterType == 3) {
                params.add("news_type", "" + filterType);
            } else if (filterType == 2) {
                params.add("news_type", "" + filterType);
            } else if (filterType == 1) {
                params.add("news_type", "" + filterType);
            }
        }

        rb.setRequestId(loadMore ? 601 : 600);
        // Parses the news_list field into an ArrayList<Post> using the type captured by
        // NewsListType.
        rb.setParser(new TypedParser(new NewsListType(this).getType(), "news_list"));
        params.add("page", loadMore ? String.valueOf(page) : "1");
        params.add("pagecount", String.valueOf(pageSize));
        params.add("device_id", DeviceUtils.getDeviceId(activity));
        rb.setParams(params);
        ApiClient.send(rb, newsCallback);
    }

    /**
     * Puts a down arrow (isDown true) or an up arrow to the right of menuSelector. Bounds are set
     * first because setCompoundDrawables uses the drawable's own bounds. Does nothing before
     * initView has found menuSelector.
     */
    void setMenuArrow(boolean isDown) {
        if (menuSelector != null) {
            if (isDown) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_menu_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                menuSelector.setCompoundDrawables(
                        null,                    // left
                        null,                    // top
                        drawable,                    // right
                        null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_menu_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                menuSelector.setCompoundDrawables(
                        null,                    // left
                        null,                    // top
                        drawable,                    // right
                        null);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_lastest_news;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Returns the last saved filter, or 0 (all) when none was saved.
     */
    public int getSavedFilterIndex() {
        return PrefsUtils.getInt(activity, "LAST_NEWS_INDEX", 0);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        menuSelector = (TextView) view.findViewById(R.id.txt_menu_selector);

        menuSelector.setOnClickListener(new ShowMenuClickListener(this));

        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pull_view);
        pullToRefreshLayout.setOnRefreshListener(refreshListener);
        newsListView = (PullableListView) view.findViewById(R.id.list_news);

        newsCallback.setShowLoading(false);
        filterType = getSavedFilterIndex();
        // Only the title is set here, because the tab views do not exist until the popup is first
        // shown.
        updateMenuTitle();
        loadNews(false);
    }
}
