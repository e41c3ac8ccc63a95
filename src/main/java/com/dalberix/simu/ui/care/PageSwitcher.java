/*
 * Switches which of the host fragment's four layouts is visible, one per page plus a progress
 * layout. Each call also records a timestamp through the inherited TimedSelection.
 */
package com.dalberix.simu.ui.care;

import android.view.View;

import com.dalberix.simu.ui.selection.TimedSelection;

class PageSwitcher extends TimedSelection {
    final CareFragment host;

    public PageSwitcher(CareFragment fragment, int pageCount) {
        super(pageCount);
        this.host = fragment;
    }

    /**
     * Returns true only when the layouts were switched. For example, with selected index 1,
     * selectPage(1) shows managerLayout and hides the other three, while selectPage(2) only
     * records a timestamp and returns false.
     */
    public boolean selectPage(int page) {
        boolean changed = false;

        // For page -1 this records nothing, because recordTimestamp rejects indexes out of range.
        recordTimestamp(page, System.currentTimeMillis());
        // -1 shows the progress layout, otherwise only the selected page is switched
        if (page == -1 || page == getSelectedIndex()) {
            host.progressLayout.setVisibility(page == -1 ? View.VISIBLE : View.GONE);
            host.fundLayout.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
            host.managerLayout.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
            host.companyLayout.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
            changed = true;
        }
        return changed;
    }
}
