package com.dalberix.simu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;

class FundListToolbarClickListener implements View.OnClickListener {
    final FundListActivity activity;

    FundListToolbarClickListener(FundListActivity fundListActivity) {
        activity = fundListActivity;
    }

    @Override
    public void onClick(View v) {
        // Search logs a click tagged "列表" and opens PreSearchActivity with type "fund". Filter
        // defers to showFilterPopup. Other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_title_bar_search:
                SimuApplication.getInstance().getTracker().trackSearchEntranceClick("列表");
                Intent intent = new Intent(activity.context, PreSearchActivity.class);
                intent.putExtra("INTENT_SEARCH_TYPE", "fund");
                activity.startActivity(intent);
                break;
            case R.id.btn_title_bar_filter:
                activity.showFilterPopup();
                break;
        }
    }
}
