/*
 * Makes rightButton and rightContent clickable again; SearchResultPopupDismissListener posts it
 * 100 ms after the popup closes.
 */
package com.dalberix.simu.ui.activity;

class SearchResultEnableClickRunnable implements Runnable {
    final SearchResultPopupDismissListener listener;

    SearchResultEnableClickRunnable(SearchResultPopupDismissListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.rightButton.setClickable(true);
        this.listener.activity.rightContent.setClickable(true);
    }
}
