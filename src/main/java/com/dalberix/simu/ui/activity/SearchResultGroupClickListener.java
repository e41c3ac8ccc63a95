/*
 * Handles a click on one row of the group menu inside layout. Unlike the date version it holds no
 * bean and passes the clicked row itself to onMenuSelected.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class SearchResultGroupClickListener implements View.OnClickListener {
    final SearchResultActivity activity;
    final LinearLayout layout;

    SearchResultGroupClickListener(SearchResultActivity activity, LinearLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View arg0) {
        // All marks in layout are cleared before this row's mark is shown. The clicked view must
        // be a LinearLayout whose first child is the ImageView mark.
        this.activity.clearMenuHighlights(layout);
        // The casts throw ClassCastException if the row is not a LinearLayout or its first child
        // is not an ImageView, and a childless row gives null.
        ImageView iv = (ImageView) ((LinearLayout) arg0).getChildAt(0);
        iv.setVisibility(View.VISIBLE);
        this.activity.onMenuSelected((LinearLayout)arg0);
        // The popup closes only after the selection is handled.
        this.activity.groupPopup.dismiss();
    }
}
