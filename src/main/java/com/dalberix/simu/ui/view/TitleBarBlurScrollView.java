/*
 * Scroll view that fades a title bar in from transparent to white over the first third of the
 * screen height. It also tracks the scroll direction around an alpha threshold of 200. The bar
 * must be supplied through setTitleBarLayout, and until then scrolling only behaves normally.
 */
package com.dalberix.simu.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.dalberix.util.DensityUtil;

public class TitleBarBlurScrollView extends ScrollView {
    private View titleBar;
    private float blurDistance;
    private boolean darkTitleActive = false;
    private boolean lightTitleActive = false;

    public TitleBarBlurScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The screen height is divided as an integer before being stored as a float.
        blurDistance = DensityUtil.getScreenHeight(context) / 3;
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
        // Past blurDistance, the last colour set stays on the bar.
        if (titleBar != null && t <= blurDistance) {
            // The alpha scales linearly with the offset. For example, with blurDistance 600 and t
            // = 300 it is 128, which becomes "80" and the colour #80FFFFFF.
            int alpha = (int) ((t / blurDistance) * 256.0f);
            StringBuilder colorBuilder = new StringBuilder();
            String hexStr = Integer.toString(alpha, 16).toUpperCase();
            // Values below 16 produce one hex digit and are padded, so the colour string keeps its
            // two-digit alpha.
            if (hexStr.length() == 1) {
                hexStr = "0" + hexStr;
            }
            colorBuilder.append("#").append(hexStr).append("FFFFFF");
            try {
                titleBar.setBackgroundColor(Color.parseColor(colorBuilder.toString()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The flags flip according to direction: going down clears the light flag and sets the
            // dark one once alpha passes 200, and going up does the reverse at 200 or below. An
            // unchanged t changes neither.
            boolean isScrollDown = t > ot;
            if (isScrollDown){
                lightTitleActive = false;
                if (!darkTitleActive && alpha > 200) {
                    darkTitleActive = true;
                }
            } else  if(t < ot){
                darkTitleActive = false;
                if (!lightTitleActive && alpha <= 200) {
                    lightTitleActive = true;
                }
            }
        }
    }

    public void setTitleBarLayout(View titleBar) {
        this.titleBar = titleBar;
    }
}
