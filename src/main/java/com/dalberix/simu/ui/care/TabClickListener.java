/*
 * Switches the care screen's tab when a tab label is clicked, mapping the view id to index 0 to 2.
 * It moves the checked state, records the index in tabState, and selects that tab's page if
 * tabState has a timestamp for it, page -1 otherwise. It then calls refreshCurrentTab, which loads
 * the tab when needed.
 */
package com.dalberix.simu.ui.care;

import android.view.View;

import com.dalberix.simu.R;

class TabClickListener implements View.OnClickListener {

	final CareFragment owner;

	TabClickListener(CareFragment careFragment) {
		this.owner = careFragment;
	}

	@Override
	public void onClick(View v) {
		int currentTabIndex = owner.tabState.getSelectedIndex();
		int newTabIndex;
		
		switch (v.getId()) {
		// Any unrecognised view id is treated as the fund tab, index 0.
		default:
		case R.id.text_fund:
			newTabIndex = 0;
			break;
		case R.id.text_manager:
			newTabIndex = 1;
			break;
		case R.id.text_company:
			newTabIndex = 2;
			break;
		}
		
		// Clicking the tab that is already selected does nothing, not even a refresh.
		if (newTabIndex != currentTabIndex) {
			owner.tabViews[currentTabIndex].setChecked(false);
			owner.tabViews[newTabIndex].setChecked(true);
			
			owner.tabState.setSelectedIndex(newTabIndex);
			
			boolean loaded = owner.tabState.hasTimestamp(newTabIndex);
			
			switch (newTabIndex) {
			default:
			case 0:
				if (loaded) {
					owner.tabState.selectPage(0);
				} else {
					// 显示
					owner.tabState.selectPage(-1);
				}
				break;
			case 1:
				if (loaded) {
					owner.tabState.selectPage(1);
				} else {
					// 显示
					owner.tabState.selectPage(-1);
				}
				break;
			case 2:
				if (loaded) {
					owner.tabState.selectPage(2);
				} else {
					// 显示
					owner.tabState.selectPage(-1);
				}
				break;
			}
			
			owner.refreshCurrentTab();
		}
	}
	
}
