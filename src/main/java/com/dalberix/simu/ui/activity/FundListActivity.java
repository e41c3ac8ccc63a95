/*
 * Shows a paged, pull-to-refresh list of funds from ApiUrls.fundListUrl, filtered by a request
 * source or strategy taken from the launching intent and sorted by a field picked in a drop-down
 * menu. initViews reads the intent, wires the title bar and refresh layout and sends the first
 * request. Refreshes and filter changes go through requestFunds(false) with request id 201, and
 * load-more goes through requestFunds(true) with id 202. requestCallback tells them apart by that
 * id: 201 replaces the shared funds list and rebuilds the page counter in showFundList, while 202
 * appends through appendFunds and moves page on by one.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.dalberix.common.http.ApiCallback;
import com.dalberix.common.http.ApiClient;
import com.dalberix.common.http.RequestBuilder;
import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.fund.FundList;
import com.dalberix.simu.entity.search.FundMenuItemBean;
import com.dalberix.simu.entity.search.FundSearchBean;
import com.dalberix.simu.parser.ObjectParser;
import com.dalberix.simu.text.ApiUrls;
import com.dalberix.simu.text.FundMenu;
import com.dalberix.simu.ui.search.SearchFundAdapter;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FundListActivity extends BaseQuActivity {
    private TitleBarLayout titleBar;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private SearchFundAdapter adapter;
    /**
     * Rows currently shown; null until the first successful response. Once set, refreshes clear
     * and refill this same list instead of swapping it for the response list.
     */
    List<FundSearchBean> funds;

    /**
     * Built with the looper of the thread that constructs the activity; used only to re-enable the
     * filter button after a delay.
     */
    Handler handler = new Handler();

    /**
     * Built lazily on the first showFilterPopup call and reused afterwards, so the menu rows and
     * their selection icons persist between openings.
     */
    PopupWindow filterPopup = null;
    private View filterView;
    View filterButton;

    // request pages
    private int page = 1;
    /**
     * Rows per page; also the threshold below which a response counts as the last page, which sets
     * the pull-up fake flag.
     */
    private int pageSize = 20;
    /**
     * requestFrom and strategy are never both sent: requestFunds adds strategy only while
     * requestFrom is empty.
     */
    private String requestFrom = "";
    private String strategy = "";
    /**
     * Sent as show_field; every refresh response overwrites it with the server's show_field, so
     * the adapter's sort label follows what the server reports.
     */
    String showField = "";
    String title = "基金列表";
    /**
     * Makes the fund-list tracking call happen once per activity instance instead of on every
     * resume.
     */
    private boolean loaded = false;

    /**
     * Any click the title bar reports closes the screen, whatever the position.
     */
    ItemListener titleBarListener = new ItemListener() {

        @Override
        public void onItemClick(int position, View view) {
            finish();
        }

        @Override
        public void onItemLongClick(int position, View view) {

        }

        public void onBuyVip(View view) {

        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_title_bar_filter) {
                showFilterPopup();
            } else if (v.getId() == R.id.btn_title_bar_search) {
                startActivity(new Intent(context, PreSearchActivity.class).putExtra("INTENT_SEARCH_TYPE", "fund"));
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fund_list;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing or empty extras keep the defaults. For example, an intent with only
            // request_strategy "x" leaves requestFrom "" and the request sends strategy=x; with
            // neither extra, requestFrom falls back to "jnzz_jj".
            String titleStr = intent.getStringExtra("title");
            if (titleStr != null && titleStr.length() > 0)
                title = titleStr;
            String requestFrom = intent.getStringExtra("request_from");
            if (requestFrom != null && requestFrom.length() > 0)
                this.requestFrom = requestFrom;
            String strategy = intent.getStringExtra("request_strategy");
            if (strategy != null && strategy.length() > 0)
                this.strategy = strategy;
            if (this.requestFrom.length() == 0 && this.strategy.length() == 0) {
                this.requestFrom = "jnzz_jj";
            }
        }
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.getmCenterTextView().setText(title);
        titleBar.setTitleBarListener(titleBarListener);

        filterButton = findViewById(R.id.btn_title_bar_filter);
        findViewById(R.id.btn_title_bar_filter).setOnClickListener(clickListener);
        findViewById(R.id.btn_title_bar_search).setOnClickListener(clickListener);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.view_main);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Pull-up starts enabled; showFundList and appendFunds later set its flag from the number
        // of rows returned.
        refreshLayout.setPullDownFake(true);
        refreshLayout.setPullUpFake(false);

        listView = (PullableListView) findViewById(R.id.list_fund);
        // Turned off before the first request is sent; onFailure below still finishes the refresh
        // or load-more state.
        requestCallback.setShowError(false);
        requestFunds(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            SimuApplication.getInstance().getTracker().trackFundList();
        }
    }

    /**
     * Pull-down reloads from page 1 under id 201; pull-up asks for the current page counter under
     * id 202.
     */
    RefreshListener refreshListener = new RefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            requestFunds(false);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            requestFunds(true);
        }
    };

    /**
     * The first call inflates the menu with one row per FundMenuItemBean from SimuApplication;
     * later calls only show the existing popup. In each row, child 0 is the selection icon and
     * child 1 the label, and only the first row starts with its icon visible.
     */
    final void showFilterPopup() {
        if (filterPopup == null) {
            filterView = LayoutInflater.from(context).inflate(R.layout.menu_search_filter_date, null);
            filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Re-enabling 200 ms after dismissal instead of at once means a tap on the
                    // filter button that closes the popup as an outside touch finds the button
                    // still unclickable and does not reopen the menu straight away.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            filterButton.setClickable(true);
                        }
                    }, 200);
                }
            });
            // A touch that reaches the popup's root view rather than a clickable row closes the
            // popup; returning false leaves the event unconsumed.
            filterView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (filterPopup != null && filterPopup.isShowing()) {
                        filterPopup.dismiss();
                    }
                    return false;
                }
            });
            final LinearLayout content = (LinearLayout)filterView.findViewById(R.id.ll_menu_content);

            List<FundMenuItemBean> items = SimuApplication.getInstance().getFundMenuItems();
            for (int i=0; i<items.size(); ++i) {
                LinearLayout item = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_menu_fund_date, null);
                final FundMenuItemBean bean = items.get(i);
                if (i == 0) {
                    item.getChildAt(0).setVisibility(View.VISIBLE);
                }

                ((TextView)(item.getChildAt(1))).setText(bean.text);
                // All icons are hidden first and then the tapped row's is shown, so exactly one
                // row is marked; selectFilter runs after the popup is dismissed.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetMenuIcons(content);
                        ((LinearLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
                        filterPopup.dismiss();
                        selectFilter(bean);
                    }
                });

                content.addView(item);
            }
            filterPopup.setOutsideTouchable(true);
        }
        // the button is enabled again once the popup is dismissed
        filterButton.setClickable(false);
        filterPopup.showAsDropDown(titleBar, 0, 0);
    }

    /**
     * Hides child 0 of every row in content; a null content does nothing. Every child is cast to
     * LinearLayout, matching the rows added in showFilterPopup.
     */
    void resetMenuIcons(LinearLayout content) {
        if (content != null) {
            int count = content.getChildCount();
            for (int i=0; i<count; ++i) {
                LinearLayout lay = (LinearLayout)content.getChildAt(i);
                lay.getChildAt(0).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null bean is ignored; otherwise the bean's key becomes showField before requestFunds runs,
     * so the refresh sends it as show_field.
     */
    void selectFilter(FundMenuItemBean bean) {
        if (bean == null)
            return;
        String old = showField;
        showField = bean.key;
        // 如果选择的和上次的不同，则重新请求数据
        if (showField != old)
            requestFunds(false);
    }

    /**
     * reload true is a load-more: id 202, page is the current counter and pagecount is pageSize.
     * reload false is a refresh: id 201 and page "1". The id is all requestCallback uses to route
     * the response.
     */
    void requestFunds(boolean reload) {
        RequestBuilder<DataResult<FundList>> builder = new RequestBuilder<DataResult<FundList>>(context);
        builder.setUrl(ApiUrls.fundListUrl);
        builder.setRequestId(reload ? 202 : 201);
        builder.setParser(new ObjectParser<>(FundList.class));

        RequestParams params = new RequestParams();
        params.add("page", reload ? String.valueOf(page) : "1");
        if (!reload) {
            // For example, with requestFrom set and 45 rows shown, a refresh asks for page 1 with
            // pagecount 45; with 12 rows shown it asks for 20.
            if (requestFrom != null && requestFrom.length() != 0) {
                // keep the amount already loaded when requesting the first page again
                if (funds != null && funds.size() > pageSize)
                    params.add("pagecount", String.valueOf(funds.size()));
                else
                    params.add("pagecount", String.valueOf(pageSize));
            } else {
                params.add("pagecount", String.valueOf(pageSize));
            }
        } else {
            params.add("pagecount", String.valueOf(pageSize));
        }
        // requestFrom takes precedence, so strategy is sent only when requestFrom is empty.
        if (requestFrom != null && requestFrom.length() > 0) {
            params.add("req_from", requestFrom);
        } else if (strategy != null && strategy.length() > 0) {
            params.add("strategy", strategy);
        }
        // Left out while empty; the refresh response then sets showField from body.show_field.
        if (showField != null && showField.length() > 0)
            params.add("show_field", showField);

        builder.setParams(params);
        ApiClient.send(builder, requestCallback);
    }

    ApiCallback<DataResult<FundList>> requestCallback = new ApiCallback<DataResult<FundList>>() {
        @Override
        public void onSuccess(int requestCode, DataResult<FundList> data) {
            FundList body = data.getData();
            if (body != null) {
                // appendFunds finishes the load-more state itself, so only the refresh branch
                // calls refreshFinish here.
                if (requestCode == 202) {
                    appendFunds(body.fund_list);
                } else if (requestCode == 201) {
                    // Taken from the response before showFundList runs, so the adapter's sort name
                    // matches the rows returned.
                    showField = body.show_field;
                    // The first refresh adopts the response list itself; later ones clear and
                    // refill, so a null fund_list leaves an empty list.
                    if (funds == null)
                        funds = body.fund_list;
                    else {
                        funds.clear();
                        if (body.fund_list != null)
                            funds.addAll(body.fund_list);
                    }
                    showFundList();
                    refreshLayout.refreshFinish(0);
                }
            }
        }

        @Override
        public void onFailure(int requestCode, String message) {
            // A failure ends whichever action sent the request: load-more with code 1, refresh
            // with code 0.
            if (requestCode == 202) {
                refreshLayout.loadMoreFinish(1);
            } else if (requestCode == 201) {
                refreshLayout.refreshFinish(0);
            }
        }
    };

    /**
     * Example: 20 rows shown and page 2; a response of 20 items gives 40 rows, the pull-up flag
     * false and page 3, while a response of 7 items sets the flag. Null items set the flag but
     * still advance page.
     */
    void appendFunds(List<FundSearchBean> items) {
        if (items != null) {
            // a load-more after a failed or empty first load starts the list here
            if (funds == null)
                funds = new ArrayList<FundSearchBean>();
            // When no adapter exists yet, showFundList creates it over the list before the new
            // items are added, and replaceItems below then hands over the full list.
            if (adapter == null)
                showFundList();
            funds.addAll(items);
            adapter.replaceItems(funds);
            refreshLayout.setPullUpFake(items.size() < pageSize);
        } else {
            refreshLayout.setPullUpFake(true);
        }
        ++page;
        refreshLayout.loadMoreFinish(0);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if (position >= 0 && position < adapter.getCount()) {
                FundSearchBean bean = adapter.getItem(position);
                FundDetailActivity.start(FundListActivity.this, bean.fund_id, false);
            }
        }
    };

    /**
     * The first call creates SearchFundAdapter over funds and sets FundListItemClickListener;
     * later calls pass the list to replaceItems. The sort label comes from
     * FundMenu.findMenuText(showField).
     */
    final void showFundList() {
        if (adapter == null) {
            adapter = new SearchFundAdapter(context, funds);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new FundListItemClickListener(this));
        } else {
            adapter.replaceItems(funds);
        }
        adapter.setSortName(FundMenu.findMenuText(showField));
        // A null or empty list attaches text_empty as the list's empty view; otherwise the pull-up
        // flag is set when fewer than pageSize rows are shown.
        if (funds == null || funds.size() == 0) {
            TextView emptyView = (TextView) findViewById(R.id.text_empty);
            listView.setEmptyView(emptyView);
        } else {
            refreshLayout.setPullUpFake(funds.size() < pageSize);
        }
        // The next load-more asks for the page after the rows shown: page 2 after 20 rows, 3 after 29.
        page = (funds == null ? 0 : funds.size() + pageSize - 1) / pageSize + 1;
    }
}
