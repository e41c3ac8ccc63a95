/*
 * Tab click listener for MainActivity that maps the home, news, care and me tab ids to tab indices
 * 0 to 3. Any other id is ignored.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.R;

class TabClickListener implements View.OnClickListener {
    final MainActivity activity;

    TabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home_page:
                this.activity.selectTab(0);
                return;
            case R.id.tab_news:
                this.activity.selectTab(1);
                // Opening the news tab or the me tab hides that tab's red dot.
                this.activity.newsTab.setRedPotVisible(false);
                // invalidate() redraws the tab, so the hidden dot disappears at once.
                this.activity.newsTab.invalidate();
                return;
            case R.id.tab_care:
                this.activity.selectTab(2);
                return;
            case R.id.tab_me:
                this.activity.meTab.setRedPotVisible(false);
                this.activity.newsTab.invalidate();
                this.activity.selectTab(3);
                return;
            default:
                return;
        }
    }
}
