/*
 * Click listener for one company news line. It gives the news item's id to the shared
 * DelayedMessenger, which schedules a callback under the R.id.company_news_line key; it does not
 * navigate directly.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.NewsInfo;
import com.dalberix.simu.runtime.DelayedMessenger;

class CompanyNewsClickListener implements View.OnClickListener {
    final ManagerDetailActivity activity;
    final NewsInfo info;

    CompanyNewsClickListener(ManagerDetailActivity managerDetailActivity, NewsInfo newsInfo) {
        this.activity = managerDetailActivity;
        this.info = newsInfo;
    }

    @Override
    public void onClick(View view) {
        DelayedMessenger.getInstance().scheduleCallback(R.id.company_news_line, this.info.id);
    }
}
