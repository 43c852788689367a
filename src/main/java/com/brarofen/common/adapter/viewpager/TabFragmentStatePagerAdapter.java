/*
 * Does the same position-based fragment and title lookups on FragmentStatePagerAdapter, which
 * removes off-screen fragments and keeps their saved state.
 */
package com.brarofen.common.adapter.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragmentList;
    List<String> titalList;

    public TabFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragmentList,List<String> titalList) {
        // Uses the single-argument super constructor, so no resume-only behavior is chosen here;
        // titalList needs an entry for every fragment position or getPageTitle throws.
        super(fm);
        this.fragmentList = fragmentList;
        this.titalList = titalList;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titalList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
}
