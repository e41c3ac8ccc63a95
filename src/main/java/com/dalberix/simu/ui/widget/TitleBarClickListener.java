package com.dalberix.simu.ui.widget;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {
	final TitleBarLayout titleBar;
	
	TitleBarClickListener(TitleBarLayout titleBar) {
		this.titleBar = titleBar;
	}

	/**
	 * Reports the clicked slot as 1 or 2: a left slot to onItemClick, a right one to
	 * onItemLongClick. Clicks are dropped when no listener is set, and views other than the four
	 * slots are ignored.
	 */
	@Override
	public void onClick(View v) {
        if (titleBar.onTitleBarClickListener != null) {
            if (v.equals(titleBar.leftView1)) {
                titleBar.onTitleBarClickListener.onItemClick(1, titleBar.leftView1);
            } else if (v.equals(titleBar.leftView2)) {
                titleBar.onTitleBarClickListener.onItemClick(2, titleBar.leftView2);
            } else if (v.equals(titleBar.rightView1)) {
                titleBar.onTitleBarClickListener.onItemLongClick(1, titleBar.rightView1);
            } else if (v.equals(titleBar.rightView2)) {
                titleBar.onTitleBarClickListener.onItemLongClick(2, titleBar.rightView2);
            }
        }
	}
}
