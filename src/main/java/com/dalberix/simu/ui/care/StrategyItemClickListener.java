/*
 * Opens FundListActivity for a tapped item in the home page's strategy grid, passing the
 * strategy's id and a derived title, and tracks the tap under that title.
 */
package com.dalberix.simu.ui.care;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.ui.activity.FundListActivity;

class StrategyItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageFragment fragment;

    StrategyItemClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, FundListActivity.class);
        intent.putExtra("request_strategy", fragment.strategyAdapter.getItem(position).id);
        String title = fragment.strategyAdapter.getItem(position).text;
        // A name already ending in 基金 gets only 列表 appended, and any other name gets 基金列表, so the
        // fund word is not doubled.
        if (title != null && title.endsWith("基金")) {
            title += "列表";
        } else {
            title += "基金列表";
        }
        intent.putExtra("title", title);
        SimuApplication.getInstance().getTracker().trackTopicEntrance(title);
        fragment.activity.startActivity(intent);
    }
}
