/*
 * Click listener on the filter selector text that opens the filter popup through showFilterMenu.
 */
package com.dalberix.simu.ui.care;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
    final LatestNewsFragment owner;


    ShowMenuClickListener(LatestNewsFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.showFilterMenu();
    }
}
