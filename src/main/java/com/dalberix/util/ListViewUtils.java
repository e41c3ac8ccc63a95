/*
 * Measures the full content height of a list by building and measuring every adapter item, then
 * adds padding and, for a ListView, dividers. setListViewHeight chains measureListViewHeight,
 * which starts from measureListHeight, and then writes the result through setViewHeight.
 */
package com.dalberix.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	public static int setViewHeight(View view, int height) {
		if (view == null) return 0;
	    ViewGroup.LayoutParams params = view.getLayoutParams();
	    // Only changes the existing params object; a view with null layout params throws here.
	    params.height = height;
	    return height;
	}
	
	public static int measureListHeight(AbsListView listView) {
		if (listView == null) return 0;
		
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) return 0;

		int totalHeight = 0;
		View tempView = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh view for each item, so the cost
			// grows with the item count.
			tempView = adapter.getView(i, null, listView);
			if (tempView instanceof ViewGroup) {
				tempView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
			}
			// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height
			// whatever the list width is.
			tempView.measure(0, 0);
			totalHeight += tempView.getMeasuredHeight();
		}
		totalHeight += listView.getPaddingTop()+listView.getPaddingBottom();
		return totalHeight;
	}
	
	public static int measureListViewHeight(ListView listView) {
		int height = measureListHeight(listView);
		// This repeats the null checks because measureListHeight returns 0 for a null list or
		// adapter without saying which case occurred.
		if (listView == null) return height;
		
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) return height;
		
	    int totalHeight = height;
	    int count = listAdapter.getCount();
	    if (count > 0) {
	    	// Dividers sit only between items: 5 items with 2px dividers add 8px, and an empty
	    	// adapter adds nothing.
	    	totalHeight += listView.getDividerHeight() * (count - 1);
	    }
	    return totalHeight;
	}
	
	/**
	 * 测量ListView全部条目的高度并设为其布局高度
	 */
	public static int setListViewHeight(ListView listView) {
		int height = measureListViewHeight(listView);
		return setViewHeight(listView, height);
	}
}
