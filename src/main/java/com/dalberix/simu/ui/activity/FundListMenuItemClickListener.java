/*
 * Handles a tap on one filter menu entry: clears the markers in the menu layout, marks the tapped
 * entry, applies its filter bean and closes the filter popup.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.dalberix.simu.entity.search.FundMenuItemBean;

class FundListMenuItemClickListener implements View.OnClickListener {
    final FundListActivity activity;
    final LinearLayout layout;
    final FundMenuItemBean bean;

    FundListMenuItemClickListener(FundListActivity fundListActivity, LinearLayout linearLayout, FundMenuItemBean fundMenuItemBean) {
        activity = fundListActivity;
        layout = linearLayout;
        bean = fundMenuItemBean;
    }

    @Override
    public void onClick(View v) {
        activity.resetMenuIcons(layout);
        ((LinearLayout) v).getChildAt(0).setVisibility(View.VISIBLE);
        activity.selectFilter(bean);
        activity.filterPopup.dismiss();
    }
}
