/*
 * When the splash animation ends, opens GuidePageActivity if the SHOW_GUIDE_PAGE preference reads
 * true, with true passed as the default, otherwise MainActivity, then finishes the splash screen.
 */
package com.dalberix.simu.ui.activity;

import android.util.Log;
import android.view.animation.Animation;

import com.dalberix.util.PrefsUtils;

class SplashAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity splashactivity) {
        super();
        activity = splashactivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        boolean show = PrefsUtils.getBoolean(activity, "SHOW_GUIDE_PAGE", true);
        Log.i("SplashActivity", show + "");
        if(show) {
            activity.openActivity(GuidePageActivity.class);
        }
        else {
            activity.openActivity(MainActivity.class);
        }

        // The listener is detached before finishing so no further callbacks for this animation
        // reach the finished activity.
        animation.setAnimationListener(null);
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
