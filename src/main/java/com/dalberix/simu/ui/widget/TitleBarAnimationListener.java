/*
 * Animation callback that acts only at the end, calling finishAnimation with the title bar's
 * animationState as read at that moment.
 */
package com.dalberix.simu.ui.widget;

import android.view.animation.Animation;

class TitleBarAnimationListener implements Animation.AnimationListener {
	final TitleBarLayout titleBar;
	
	TitleBarAnimationListener(TitleBarLayout titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		titleBar.finishAnimation(titleBar.animationState);
	}
}
