/*
 * Opens a list screen for a tapped home-page topic, chosen by the topic's type. Fund topics open
 * FundListActivity with the title under "title". Company and manager topics open
 * CompanyListActivity or ManagerListActivity with it under LIST_TITLE. Each passes the topic's
 * req_from as request_from.
 */
package com.dalberix.simu.ui.care;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalberix.simu.SimuApplication;
import com.dalberix.simu.entity.index.TopicInfo;
import com.dalberix.simu.ui.activity.CompanyListActivity;
import com.dalberix.simu.ui.activity.FundListActivity;
import com.dalberix.simu.ui.activity.ManagerListActivity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageFragment fragment;

    TopicItemClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position indexes the adapter built by HomePageFragment.updateTopicList.
        TopicInfo topic = fragment.topicAdapter
                .getItem(position);
        // Tracking happens before the type check, so a topic of any other type is still tracked
        // even though no screen opens.
        SimuApplication.getInstance().getTracker().trackTopicEntrance(topic.text);
        if (topic.type.equals("fund")) {
            Intent intent = new Intent(fragment.activity,
                    FundListActivity.class);
            intent.putExtra("request_from", topic.req_from);
            intent.putExtra("title", topic.text);
            // This branch starts through the fragment, while the other branches go through the
            // activity.
            fragment.startActivity(intent);
        } else if (topic.type.equals("company")) {
            Intent intent = new Intent(fragment.activity,
                    CompanyListActivity.class);
            intent.putExtra("request_from", topic.req_from);
            intent.putExtra("LIST_TITLE", topic.text);
            fragment.activity.startActivity(intent);
        } else if (topic.type.equals("manager")) {
            Intent intent = new Intent(fragment.activity,
                    ManagerListActivity.class);
            intent.putExtra("request_from", topic.req_from);
            intent.putExtra("LIST_TITLE", topic.text);
            fragment.activity.startActivity(intent);
        }
    }
}
