/*
 * Back-button item listener for FundRecentlyPartActivity: a click at any position calls
 * onBackPressed on the activity, and the long-click handler does nothing.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class FundRecentlyPartBackListener implements ItemListener {
    final FundRecentlyPartActivity activity;

    FundRecentlyPartBackListener(FundRecentlyPartActivity fundRecentlyPartActivity) {
        activity = fundRecentlyPartActivity;
    }

    @Override
    public void onItemLongClick(int i, View view) {

    }

    @Override
    public void onItemClick(int i, View view) {
        activity.onBackPressed();
    }
}
