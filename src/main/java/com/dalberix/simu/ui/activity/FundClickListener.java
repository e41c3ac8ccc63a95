/*
 * Click listener for fund cells. It reads the fund id from the clicked view's tag and opens
 * FundDetailActivity with that id and a fixed title.
 */
package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalberix.simu.crash.CrashReporter;

class FundClickListener implements View.OnClickListener {
    final ManageFundsListActivity activity;

    FundClickListener(ManageFundsListActivity manageFundsListActivity) {
        this.activity = manageFundsListActivity;
    }

    @Override
    public void onClick(View view) {
        String fundId;
        try {
            // A tag that is not a String throws ClassCastException here. The error is reported
            // with the view's text or description, and the id becomes empty.
            fundId = (String) view.getTag();
        } catch (Exception e) {
            String info;
            if (view instanceof TextView) {
                info = ((TextView) view).getText().toString();
            } else {
                info = view.toString();
            }
            CrashReporter.reportCrash(e, "click v failed[" + info + "]");
            fundId = "";
        }
        // A null or empty id, such as one left by a failed cast, opens nothing.
        if (fundId != null && fundId.length() > 0) {
            Intent intent = new Intent(this.activity.context, FundDetailActivity.class);
            intent.putExtra("FUND_ID", fundId);
            intent.putExtra("FUND_SHORT_NAME", "基金详情");
            this.activity.startActivity(intent);
        }
    }
}
