/*
 * Feeds a fixed list of fragments and matching tab titles to a FragmentStatePagerAdapter, with
 * index i of each list describing page i.
 */
package com.brarofen.group.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragmentList;
    List<String> titalList;

    /**
     * Both lists are kept by reference. titalList needs at least as many entries as fragmentList,
     * since getPageTitle indexes it with the same page position.
     */
    public TabFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> list,
                                        List<String> titalList) {
        super(fm);
        this.fragmentList = list;
        this.titalList = titalList;
    }

    public TabFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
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
