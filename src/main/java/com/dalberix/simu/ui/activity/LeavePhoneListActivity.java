/*
 * The list mode is fixed in initViews from SimuApplication's login state, and loadPage requests
 * pages of 10 from the endpoint for that mode. Every request shares pageCallback, and failures go
 * to pageErrorListener. The page field ties them together: refresh and a successful delete reset
 * it to 1, each non-null response advances it, and load-more asks for its current value.
 * pageCallback picks the adapter by listMode and creates, appends or replaces rows depending on
 * whether page is above 1. Destroying the screen posts a LeaveWordEvent.
 */
package com.dalberix.simu.ui.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.util.DensityUtil;
import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.a.holder.LeaveWordEvent;
import com.dalberix.simu.a.holder.SingletonHolder;
import com.dalberix.simu.entity.consult.LeavePhoneWord;
import com.dalberix.simu.ui.leaveword.LeavePhoneAdapter;
import com.dalberix.simu.ui.leaveword.OrgLeavePhoneAdapter;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.request.ErrorListener;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.widget.AppleDialogBuilder;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;
import com.dalberix.simu.ui.widget.pullableView.RefreshListener;

import java.util.List;

/**
 * Lists contact records in pages of 10. Investors get their own records with long-press
 * delete; a logged-in organisation gets fetchContactPage results in a second adapter, with tap-through to
 * the fund detail.
 */
public class LeavePhoneListActivity extends BaseQuActivity {
    PullToRefreshLayout refreshLayout;
    PullableListView listView;
    LeavePhoneAdapter adapter;
    OrgLeavePhoneAdapter orgAdapter;
    private TextView emptyView;

    private TitleBarLayout titleBar;
    /**
     * 0 uses adapter and fetchContactList, 1 uses orgAdapter and fetchContactPage; set once in
     * initViews from the login state.
     */
    private int listMode = 0;

    /**
     * The next page to request, and inside pageCallback the page the current response answers; it
     * starts at 1.
     */
    int page = 1;
    private boolean loading = false;

    private RequestCallback pageCallback = new RequestCallback<>(this, new DataListener<List<LeavePhoneWord>>() {
        @Override
        public void onData(int requestId, DataResult<List<LeavePhoneWord>> result) {
            List<LeavePhoneWord> data = result.getData();
            // On the first page an empty or null result shows the empty text and sets both pull
            // flags; for non-null data the lines below set them again from the row count.
            if (page == 1) {
                updateEmptyState(data);
            }
            loading = false;

            // A null list leaves the adapters and page untouched; only the finish calls below run.
            if (data != null) {
                if (listMode == 1) {
                    if (orgAdapter == null) {
                        orgAdapter = new OrgLeavePhoneAdapter(LeavePhoneListActivity.this, data);
                        listView.setAdapter(orgAdapter);
                    } else if (isLaterPage()) {
                        orgAdapter.addItems(data);
                    } else {
                        orgAdapter.replaceItems(data);
                    }
                } else {
                    if (adapter == null) {
                        adapter = new LeavePhoneAdapter(LeavePhoneListActivity.this, data);
                        listView.setAdapter(adapter);
                    } else if (isLaterPage()) {
                        adapter.addItems(data);
                    } else {
                        adapter.replaceItems(data);
                    }
                }
                page++;
                // Fewer than 10 rows marks the last page and sets the pull-up flag; the pull-down
                // flag is set only for an empty response.
                refreshLayout.setPullUpFake(data.size() < 10);
                refreshLayout.setPullDownFake(data.size() <= 0);
            }
            // Both finish calls run whichever gesture sent the request, so either one's state
            // ends.
            refreshLayout.refreshFinish(0);
            refreshLayout.loadMoreFinish(0);
        }
    });

    /**
     * On failure page stays unchanged, so the next pull asks for the same page again. Page 1 ends
     * the refresh; any later page ends load-more with code 1.
     */
    private ErrorListener pageErrorListener = new ErrorListener() {
        @Override
        public void onError(int error, String message) {
            loading = false;
            if (1 == page) {
                refreshLayout.refreshFinish(0);
            } else {
                refreshLayout.loadMoreFinish(1);
            }
        }
    };

    /**
     * listMode picks the endpoint; a value other than 0 or 1 would send nothing.
     */
    void loadPage(int p) {
        if (listMode == 0) {
            SimuApi.fetchContactList(this, p, 10, pageCallback);
        } else if (listMode == 1) {
            SimuApi.fetchContactPage(this, p, 10, pageCallback);
        }
    }

    final boolean isLaterPage() {
        return page > 1;
    }

    /**
     * Called only for page 1; it switches text_no_content and both pull flags together.
     */
    void updateEmptyState(List<LeavePhoneWord> data) {
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setPullUpFake(true);
            refreshLayout.setPullDownFake(true);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setPullUpFake(false);
            refreshLayout.setPullDownFake(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leave_phone_list;
    }

    @Override
    protected void initViews() {
        emptyView = (TextView) findViewById(R.id.txt_no_content);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(new ItemListener() {
            @Override
            public void onItemClick(int position, View v) {
                finish();
            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });

        // Only investors (no organisation logged in) get this title.
        if (!SimuApplication.getInstance().isLoggedIn()) {
            titleBar.setCenterText(getString(R.string.my_phone_zx));
        }

        listView = (PullableListView) findViewById(R.id.refListView);
        // A logged-in user gets mode 1, a tap that opens the fund detail of the tapped row, and a
        // 10 dp divider converted to pixels.
        if (SimuApplication.getInstance().isLoggedIn()) {
            listMode = 1;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows exist only after pageCallback has created orgAdapter, so a tap on a row
                    // finds it set.
                    LeavePhoneWord word = orgAdapter.getItem(position);

                    FundDetailActivity.start(LeavePhoneListActivity.this, word.fund_id);
                }
            });
            listView.setDividerHeight(DensityUtil.dip2px(LeavePhoneListActivity.this, 10.0F));
        } else {
            listMode = 0;
        }
        // The fallback listener is attached before the first loadPage, so a failure of that first
        // request reaches pageErrorListener.
        pageCallback.setFallbackListener(pageErrorListener);
        loadPage(page);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.p2r_layout);
        // Refresh restarts at page 1; load-more reuses page, which the last successful response
        // has already advanced.
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                page = 1;
                loadPage(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                loadPage(page);
            }
        });
        // Delete on long press exists only in mode 0: after confirmation the record is deleted by
        // item.id, and success reloads from page 1 so the row disappears and paging restarts.
        // Returning false leaves the long press unconsumed in both modes.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if(listMode == 0)
                {
                    final LeavePhoneWord item = adapter.getItem(position);
                    AppleDialogBuilder builder = new AppleDialogBuilder(LeavePhoneListActivity.this);
                    builder.setTitle("操作");
                    builder.setTitleVisible(true);
                    builder.setMessage("确定删除这条记录？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 执行删除操作
                            dialog.cancel();
                            SimuApi.deleteContactRecord(LeavePhoneListActivity.this, item.id, new DataListener<Boolean>() {
                                // A failed delete shows its message through RequestCallback's error dialog.
                                @Override
                                public void onData(int requestId, DataResult<Boolean> result) {
                                    // 刷新列表
                                    page = 1;
                                    loadPage(page);
                                }
                            });
                        }

                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int position) {
                            dialog.cancel();
                        }
                    });
                    builder.createEditDialog(false).show();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each destruction posts a new LeaveWordEvent through SingletonHolder, after
        // super.onDestroy has run.
        SingletonHolder.getInstance().post(new LeaveWordEvent());
    }
}
