/*
 * Pager adapter that serves fragments and tab titles from two parallel lists, which are kept by
 * reference rather than copied.
 */
package com.brarofen.chatroom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragmentList;
    List<String> titalList;

    /**
     * This constructor leaves both lists null, so getCount, getItem and getPageTitle cannot work
     * until the lists are supplied.
     */
    public TabFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titalList) {
        super(fm);
        this.fragmentList = fragments;
        this.titalList = titalList;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position as the fragments, so titalList must be at
        // least as long as fragmentList.
        return titalList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }
}
