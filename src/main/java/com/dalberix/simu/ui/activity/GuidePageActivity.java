/*
 * Shows guide pages in a ViewPager filled by TabPagerAdapter through the support fragment manager,
 * binds a CircleIndicator to that pager and hides the title bar.
 */
package com.dalberix.simu.ui.activity;

import android.support.v4.view.ViewPager;

import com.dalberix.simu.R;
import com.dalberix.simu.ui.adapter.TabPagerAdapter;
import com.dalberix.simu.ui.widget.CircleIndicator;

public class GuidePageActivity extends BaseQuActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initViews() {
        ViewPager pager = (ViewPager) findViewById(R.id.guide_page_viewpager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.guide_page_indicator);
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        indicator.setViewPager(pager);
        setTitleBarVisible(false);
    }

    @Override
    protected void initData() {

    }
}
