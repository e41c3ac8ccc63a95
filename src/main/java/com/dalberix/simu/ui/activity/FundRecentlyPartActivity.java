/*
 * Shows the dividend records of one fund, whose id comes from the INTENT_FUND_ID extra. initViews
 * sends the request through SimuApi.fetchDividendList, and fundCallback hands the returned list to
 * showFundDividends. Both pull directions of the refresh layout are set fake, and any title-bar
 * click closes the screen.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.R;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.entity.fund.FundFenHongBean;
import com.dalberix.simu.ui.adapter.FundDividendAdapter;
import com.dalberix.simu.ui.request.DataListener;
import com.dalberix.simu.ui.request.ItemListener;
import com.dalberix.simu.ui.widget.TitleBarLayout;
import com.dalberix.simu.ui.widget.pullableView.PullToRefreshLayout;
import com.dalberix.simu.ui.widget.pullableView.PullableListView;

import java.util.List;

public class FundRecentlyPartActivity extends BaseQuActivity {
    private FundDividendAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private TitleBarLayout titleBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recent_part_fund;
    }

    private ItemListener titleBarListener = new ItemListener() {
        @Override
        public void onItemClick(int position, View v) {
            finish();
        }

        @Override
        public void onItemLongClick(int position, View v) {

        }

        public void onBuyVip(View view) {

        }
    };

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String fundId = intent.getStringExtra("INTENT_FUND_ID");

        // Without a non-empty fund id, no request is sent and listView is never looked up; the
        // only call to showFundDividends is in this request's callback.
        if(null != fundId && !fundId.isEmpty()) {
            listView = (PullableListView) this.findViewById(R.id.ls_part_fund);

            // 获取分红列表
            SimuApi.fetchDividendList(this, fundId, fundCallback);
        }
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.p2r_layout);
        refreshLayout.setPullDownFake(true);
        refreshLayout.setPullUpFake(true);

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitleBarListener(titleBarListener);

    }

    private DataListener<List<FundFenHongBean>> fundCallback = new DataListener<List<FundFenHongBean>>() {
        @Override
        public void onData(int requestId, DataResult<List<FundFenHongBean>> data) {
            showFundDividends(data.getData());
        }

        public void onError(int error, String message) {

        }
    };

    /**
     * A null list leaves the screen unchanged. The first non-null list creates the adapter, and
     * later ones go to replaceItems.
     */
    void showFundDividends(List<FundFenHongBean> items) {
        if (items != null) {
            if (adapter == null) {
                adapter = new FundDividendAdapter(this, items);
                listView.setAdapter(adapter);
            } else {
                adapter.replaceItems(items);
            }
        }
    }

    @Override
    protected void initData() {

    }
}
