/*
 * Runs whenever the filter popup closes and undoes showFilterMenu: it re-enables the selector and
 * restores its down arrow.
 */
package com.dalberix.simu.ui.care;

import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {
    final LatestNewsFragment owner;


    MenuDismissListener(LatestNewsFragment owner) {
        this.owner = owner;
    }

    public void onDismiss() {
        owner.menuSelector.setEnabled(true);
        owner.setMenuArrow(true);
    }
}
