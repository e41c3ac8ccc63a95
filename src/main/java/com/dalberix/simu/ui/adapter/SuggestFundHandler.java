/*
 * Receives the delayed message for a tapped suggested fund. It records a recommendation click,
 * then opens the fund detail screen, turning the message code back into the FUND_ID string.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.ui.activity.FundDetailActivity;

class SuggestFundHandler extends Handler {
    final SuggestFundPagerAdapter pagerAdapter;
    SuggestFundHandler(SuggestFundPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SimuApplication.getInstance().getTracker().trackRecommendationClick();
        Intent intent = new Intent(pagerAdapter.context, FundDetailActivity.class);
        intent.putExtra("FUND_ID", "" + msg.what);
        pagerAdapter.context.startActivity(intent);
    }
}
