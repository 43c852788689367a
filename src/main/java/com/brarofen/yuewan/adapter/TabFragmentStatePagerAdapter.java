/*
 * Feeds a ViewPager with a fixed list of fragments and a parallel list of tab titles, both given
 * to the three-argument constructor and read by page position.
 */
package com.brarofen.yuewan.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
*  Fragment-Viewpager Adapter
 */

public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
     List<Fragment> fragmentList;
     List<String> titalList;

    public TabFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
    public TabFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titalList) {
        super(fm);
        this.fragmentList=fragmentList;
        this.titalList=titalList;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share the fragments' positions, so the title list must be at least as long as the
        // fragment list, since getCount counts only fragments.
        return titalList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
}
