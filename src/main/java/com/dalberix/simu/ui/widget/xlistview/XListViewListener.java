/*
 * Callback contract with two hooks; implementers supply the work each pull triggers.
 */
package com.dalberix.simu.ui.widget.xlistview;

/**
 * Hears an XListView's pull down at its top (onRefresh) and pull up at its bottom (onLoadMore).
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
