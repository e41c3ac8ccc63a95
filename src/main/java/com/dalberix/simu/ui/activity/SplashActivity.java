/*
 * Splash screen that sets up analytics, shows the app version prefixed with "v" and fades the
 * splash image from 0.3 to full opacity over 2000 ms. SplashAnimationListener receives the
 * animation events.
 */
package com.dalberix.simu.ui.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.SimuApplication;

public class SplashActivity extends BaseQuActivity{
    private ImageView splashImage;
    private Animation fadeAnimation;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        com.umeng.analytics.AnalyticsConfig.setAppkey(this, "YOUR_UMENG_APP_KEY");
        com.umeng.analytics.MobclickAgent.setDebugMode(false);
        com.umeng.analytics.MobclickAgent.updateOnlineConfig(context);
        ((TextView)findViewById(R.id.txt_v_name)).setText("v" + SimuApplication.getInstance().getVersionName());
        this.splashImage = (ImageView) findViewById(R.id.splash_image_view);
        fadeAnimation = new AlphaAnimation(0.3f, 1f);
        fadeAnimation.setDuration(2000);
        // Fill-after keeps the image fully opaque once the fade ends, instead of letting it return
        // to 0.3 alpha.
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new SplashAnimationListener(this));
        splashImage.startAnimation(this.fadeAnimation);

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image bitmap on destroy so the view no longer holds it.
        splashImage.setImageBitmap(null);
    }
}
