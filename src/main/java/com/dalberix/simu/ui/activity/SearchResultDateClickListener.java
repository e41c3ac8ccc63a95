/*
 * One listener per row of the date menu. Each is built with the row's FundMenuItemBean and the
 * LinearLayout that holds all the rows, so a click can clear the other rows' marks and report its
 * own bean.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalberix.simu.entity.search.FundMenuItemBean;

class SearchResultDateClickListener implements View.OnClickListener {
    final SearchResultActivity activity;
    final LinearLayout layout;
    final FundMenuItemBean bean;

    SearchResultDateClickListener(SearchResultActivity activity, LinearLayout layout, FundMenuItemBean bean) {
        super();
        this.activity = activity;
        this.layout = layout;
        this.bean = bean;
    }

    @Override
    public void onClick(View arg0) {
        // Follows the same order as the group rows: clear every mark in layout, then show the
        // clicked row's mark. That row's first child must be an ImageView.
        this.activity.clearMenuHighlights(layout);
        // The casts throw ClassCastException if the row is not a LinearLayout or its first child
        // is not an ImageView. A row with no children gives null, so the next line throws
        // NullPointerException.
        ImageView iv = (ImageView) ((LinearLayout) arg0).getChildAt(0);
        iv.setVisibility(View.VISIBLE);
        // The bean bound at creation is used, not anything read from the clicked view.
        this.activity.onFundItemSelected(bean);
        // The date popup closes last.
        this.activity.datePopup.dismiss();
    }
}
