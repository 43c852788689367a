/*
 * Serves a list of fragments to a ViewPager, with each page title taken from a parallel list at
 * the same index. The page count comes from the fragment list, so the title list needs at least as
 * many entries or getPageTitle throws IndexOutOfBoundsException.
 */
package com.brarofen.yuewan.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TeacherAdaptermy extends FragmentPagerAdapter {
    private List<String> title;
    private List<Fragment> views;

    public TeacherAdaptermy(FragmentManager fm, List<String> title, List<Fragment> views) {
        super(fm);
        this.title = title;
        this.views = views;
    }
    public TeacherAdaptermy(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return views.get(i);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}
