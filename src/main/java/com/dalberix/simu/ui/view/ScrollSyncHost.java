package com.dalberix.simu.ui.view;

import android.widget.HorizontalScrollView;

/**
 * Must be implemented by the Context that inflates CHTableScrollView. The view returned by
 * getActiveScrollView is the one whose scrolls get forwarded.
 */
public interface ScrollSyncHost {
    void setActiveScrollView(HorizontalScrollView activeView);
    HorizontalScrollView getActiveScrollView();
    void onTableScrolled(int l, int t, int ol, int ot);
}
