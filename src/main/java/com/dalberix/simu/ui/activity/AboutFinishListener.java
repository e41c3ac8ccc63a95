/*
 * Item listener for the about screen: a click on any row finishes the owning AboutActivity, while
 * a long click does nothing.
 */
package com.dalberix.simu.ui.activity;

import android.view.View;

import com.dalberix.simu.ui.request.ItemListener;

class AboutFinishListener implements ItemListener {
    final AboutActivity activity;
    AboutFinishListener(AboutActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(int position, View rowView) {
        activity.finish();
    }

    @Override
    public void onItemLongClick(int position, View rowView) {

    }
}
