/*
 * Row of small dot views that mirrors a ViewPager's pages and animates the dot of the current
 * page. setViewPager reads the current item, builds one dot per adapter page, registers this view
 * as the pager's page listener, and selects the current dot. Page events are forwarded to an
 * optional user listener, which can only be set after setViewPager. currentPosition is shared by
 * building and selecting, and always names the dot that onPageSelected will deselect next.
 */
package com.dalberix.simu.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dalberix.simu.R;
import com.dalberix.simu.Styleables;

public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int indicatorMargin;
    private int indicatorWidth;
    private int indicatorHeight;
    private Animator selectedAnimator;
    private Animator unselectedAnimator;
    /**
     * Overridable from XML. When no reverse animator is given, the unselected animation also comes
     * from this animator.
     */
    private int animatorResId = R.animator.scale_with_alpha;
    /**
     * -1 means no reverse animator was given, so initialize derives one from animatorResId.
     */
    private int unselectedAnimatorResId = -1;
    private int selectedResId = R.drawable.indicator_white_radius;
    private int unselectedResId = R.drawable.indicator_white_radius;
    private int currentPosition = 0;

    public CircleIndicator(Context context) {
        super(context);
        initialize(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    /**
     * Attributes are read before loading the animators, because they may replace the animator
     * resource ids.
     */
    private void initialize(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        readAttributes(context, attrs);
        selectedAnimator = AnimatorInflater.loadAnimator(context, animatorResId);
        if (unselectedAnimatorResId == -1) {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, animatorResId);
            // The same animator, given a ReverseInterpolator, serves as the unselected animation.
            unselectedAnimator.setInterpolator(new ReverseInterpolator(this));
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, unselectedAnimatorResId);
        }
    }

    private void buildIndicators(ViewPager viewPager) {
        // Clears the old dots, so calling setViewPager again does not add duplicates. The pager
        // must already have an adapter.
        removeAllViews();
        // With zero pages no dot is added, and the later onPageSelected returns early.
        int indicatorNum = viewPager.getAdapter().getCount();
        if (indicatorNum > 0) {
            //inflate the first indicator
            addIndicator(currentPosition == 0 ? selectedResId : unselectedResId);
            // The first child gets the selected drawable only when it is the current page;
            // onPageSelected then selects the child at currentPosition.
            for (int i = 1; i < indicatorNum; i++) {
                addIndicator(unselectedResId);
            }

            // addIndicator starts the selected animator on each new dot in turn, and the shared
            // animator is retargeted here so it ends on the current dot.
            selectedAnimator.setTarget(getChildAt(currentPosition));
            selectedAnimator.start();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes that are absent come back as -1 and are replaced by the 5dp defaults
            // below.
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CircleIndicator);
            //width of all the indicators
            indicatorWidth = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_a_width, -1);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_b_height, -1);
            indicatorMargin = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_c_margin, -1);
            animatorResId = a.getResourceId(R.styleable.CircleIndicator_ci_d_animator, R.animator.scale_with_alpha);
            unselectedAnimatorResId = a.getResourceId(R.styleable.CircleIndicator_ci_e_animator_reverse, -1);
            selectedResId = a.getResourceId(R.styleable.CircleIndicator_ci_f_drawable, R.drawable.indicator_white_radius);
            // The unselected drawable falls back to the selected one, so one drawable serves both
            // states unless both are given.
            unselectedResId = a.getResourceId(R.styleable.CircleIndicator_ci_g_drawable_unselected, selectedResId);
            a.recycle();
        }
        indicatorWidth = indicatorWidth == -1 ? dpToPx(5f) : indicatorWidth;
        indicatorHeight = indicatorHeight == -1 ? dpToPx(5f) : indicatorHeight;
        indicatorMargin = indicatorMargin == -1 ? dpToPx(5f) : indicatorMargin;
    }

    private void addIndicator(int resId) {
        View indicator = new View(getContext());
        indicator.setBackgroundResource(resId);
        // addView creates LinearLayout params of the given size, so the cast below holds and only
        // the margins have to be added.
        addView(indicator, indicatorWidth, indicatorHeight);
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.leftMargin = indicatorMargin;
        params.rightMargin = indicatorMargin;
        indicator.setLayoutParams(params);
        // Every new dot plays the selected animation as it is added.
        selectedAnimator.setTarget(indicator);
        selectedAnimator.start();
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel. For example, 5dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    public void onPageSelected(int position) {
        // The user listener is told first, before any dot changes.
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        // Running animations are cancelled before they are retargeted, so an animation still
        // running does not finish on the wrong dot.
        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.cancel();
        }
        if (selectedAnimator.isRunning()) {
            selectedAnimator.cancel();
        }
        View currentIndicator;
        // Stops when no dots exist, for example when the adapter had no pages.
        if (getChildCount() == 0) return;
        View previousIndicator;
        // When called from setViewPager, position equals currentPosition, so the same dot is
        // deselected and then selected again and ends selected.
        previousIndicator = getChildAt(currentPosition);
        previousIndicator.setBackgroundResource(unselectedResId);
        unselectedAnimator.setTarget(previousIndicator);
        unselectedAnimator.start();

        currentIndicator = getChildAt(position);
        currentIndicator.setBackgroundResource(selectedResId);
        selectedAnimator.setTarget(currentIndicator);
        selectedAnimator.start();
        // Stored last, so the next call deselects this dot.
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int originPosition, float offset, int offsetValue) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(originPosition, offset, offsetValue);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * User can set a listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // The user listener can only be set once a pager exists; this view stays the registered
        // listener and forwards to it.
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        this.pageChangeListener = onPageChangeListener;
        viewPager.setOnPageChangeListener(this);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The current item is read before buildIndicators, which uses it to choose the first dot's
        // drawable and the animator's target.
        currentPosition = this.viewPager.getCurrentItem();
        buildIndicators(viewPager);
        this.viewPager.setOnPageChangeListener(this);
        onPageSelected(currentPosition);
    }
}
