/*
 * Item listener for ManageFundsListActivity: a plain item click acts as the back action, and long
 * clicks are ignored. The item index and view are not used.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class BackItemListener implements ItemListener {
    final ManageFundsListActivity activity;

    BackItemListener(ManageFundsListActivity manageFundsListActivity) {
        this.activity = manageFundsListActivity;
    }

    @Override
    public void onItemLongClick(int index, View view) {
    }

    @Override
    public void onItemClick(int index, View view) {
        this.activity.onBackPressed();
    }
}
