/*
 * Feeds a FragmentPagerAdapter from two parallel lists, so fragmentList.get(i) is page i and
 * titalList.get(i) is its tab title.
 */
package com.brarofen.nim.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList;
    List<String> titalList;

    /**
     * Assigns neither list and keeps the superclass's default resume behavior, so both list fields
     * stay null after this constructor.
     */
    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titalList) {
        // With this behavior only the fragment on screen reaches RESUMED, and neighboring pages
        // stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titalList = titalList;
    }


    @Override
    public int getCount() {
        // The page count comes from fragmentList alone, so titalList needs at least as many
        // entries or getPageTitle throws IndexOutOfBoundsException.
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
