package com.dalberix.simu.ui.widget.pullableView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list inside a PullToRefreshLayout. The layout pulls it down once it can't scroll further up
 * and up once it can't scroll further down.
 */
public class PullableListView extends ListView {

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
