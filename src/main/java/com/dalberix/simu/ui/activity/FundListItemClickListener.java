/*
 * Opens the fund detail screen for a tapped fund list row. The row index picks a FundSearchBean
 * from the activity's funds list, and the click is tracked with the activity title.
 * FundDetailActivity is then started with the fund id and alias as the FUND_ID and FUND_SHORT_NAME
 * extras.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.search.FundSearchBean;
import com.dalberix.simu.crash.CrashReporter;

class FundListItemClickListener implements AdapterView.OnItemClickListener {
    final FundListActivity activity;

    FundListItemClickListener(FundListActivity fundListActivity) {
        activity = fundListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        FundSearchBean fundSearchBean;
        // Any exception from the lookup, such as an index past the end or a null funds list, is
        // reported and leaves the bean null, so no navigation happens.
        try {
            fundSearchBean = activity.funds.get(i);
        } catch (Exception e) {
            fundSearchBean = null;
            CrashReporter.reportCrash(e, "get fund [" + i + "] from fund list failed");
        }
        if (fundSearchBean != null) {
            SimuApplication.getInstance().getTracker().trackTopicListClick(activity.title);
            Intent intent = new Intent(activity.context, FundDetailActivity.class);
            intent.putExtra("FUND_ID", fundSearchBean.fund_id);
            intent.putExtra("FUND_SHORT_NAME", fundSearchBean.alias);
            activity.startActivity(intent);
        }
    }
}
