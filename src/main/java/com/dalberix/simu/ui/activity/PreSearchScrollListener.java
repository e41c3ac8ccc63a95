/*
 * Hides the soft keyboard whenever the list's scroll state changes, so scrolling through results
 * closes the keyboard opened for the search field.
 */
package com.dalberix.simu.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class PreSearchScrollListener implements AbsListView.OnScrollListener {
    final PreSearchActivity activity;

    PreSearchScrollListener(PreSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of searchEdit tells the input manager which window's keyboard to close;
        // the list view passed in is not used.
        imm.hideSoftInputFromWindow(this.activity.searchEdit.getWindowToken(), 0);
    }
}
