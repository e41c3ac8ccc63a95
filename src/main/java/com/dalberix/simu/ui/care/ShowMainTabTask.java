/*
 * Reaches the fragment through the logout listener's callback and asks its host MainActivity to
 * select tab 3.
 */
package com.dalberix.simu.ui.care;

import com.dalberix.simu.ui.activity.MainActivity;

class ShowMainTabTask implements Runnable {

	final LogoutDoneListener outer;

	ShowMainTabTask(LogoutDoneListener logoutDoneListener) {
		outer = logoutDoneListener;
	}

	@Override
	public void run() {
		((MainActivity)outer.callback.page.getActivity()).selectTab(3);
	}
}
