/*
 * Back-button item listener for the fund list: a click at any position calls the activity's
 * onBackPressed, and long clicks are ignored.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class FundListBackListener implements ItemListener {
    final FundListActivity activity;

    FundListBackListener(FundListActivity fundListActivity) {
        activity = fundListActivity;
    }

    @Override
    public void onItemLongClick(int i, View view) {
    }

    @Override
    public void onItemClick(int i, View view) {
        activity.onBackPressed();
    }
}
