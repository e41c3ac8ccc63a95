/*
 * A click handler that only asks SearchResultActivity to show its date menu, whichever view was
 * clicked.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

class SearchResultMoreClickListener implements View.OnClickListener {
    final SearchResultActivity activity;

    SearchResultMoreClickListener(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDateMenu();
    }
}
