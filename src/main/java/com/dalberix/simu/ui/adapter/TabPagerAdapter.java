/*
 * Supplies three guide pages, each a GuidePageFragment made for its index 0 to 2. The fragment
 * pager asks for a page only when that page's fragment does not exist yet.
 */
package com.dalberix.simu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalberix.simu.ui.care.GuidePageFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private int pageCount = 3;
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return GuidePageFragment.newInstance(i);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
