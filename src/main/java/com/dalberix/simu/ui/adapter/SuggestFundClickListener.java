/*
 * Handles a tap on a suggested-fund page by posting the fund id, as an integer message code, to
 * the adapter's handler after 200 ms.
 */
package com.dalberix.simu.ui.adapter;

import android.os.Message;
import android.view.View;

import com.dalberix.util.StringUtils;
import com.dalberix.simu.entity.index.SuggestFundInfo;

class SuggestFundClickListener implements View.OnClickListener {
    final SuggestFundPagerAdapter pagerAdapter;
    final SuggestFundInfo fundInfo;
    SuggestFundClickListener(SuggestFundPagerAdapter pagerAdapter, SuggestFundInfo fundInfo) {
        this.pagerAdapter = pagerAdapter;
        this.fundInfo = fundInfo;
    }

    @Override
    public void onClick(View view) {
        if(!StringUtils.isEmpty(fundInfo.fund_id)) {
            // Pending messages for the same fund are dropped first, so taps less than 200 ms apart
            // open the fund once, from the last tap.
            pagerAdapter.handler.removeMessages(Integer.parseInt(fundInfo.fund_id));
            Message message = Message.obtain();
            message.what = Integer.parseInt(fundInfo.fund_id);
            pagerAdapter.handler.sendMessageDelayed(message, 200);
        }
    }
}
