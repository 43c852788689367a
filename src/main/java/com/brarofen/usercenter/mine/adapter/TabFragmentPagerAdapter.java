/*
 * Supplies a pager with a caller-given list of fragments and a matching list of page titles. The
 * page count comes only from the fragment list. The title list therefore needs at least as many
 * entries, or getPageTitle throws IndexOutOfBoundsException for the later positions.
 */
package com.brarofen.usercenter.mine.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {


    List<Fragment> fragmentList;
    List<String> titalList;

    /**
     * Leaves both lists null. getCount, getItem and getPageTitle then throw NullPointerException
     * unless the package-private fields are assigned before the pager queries the adapter.
     */
    public TabFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's lists by reference, not as copies, so later changes to them show through
     * getCount, getItem and getPageTitle.
     */
    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titalList) {
        super(fm);

        this.fragmentList = fragmentList;
        this.titalList = titalList;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the fragment list; the same stored instance is returned for
        // a given position.
        return fragmentList.get(position);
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates, so the FragmentPagerAdapter behaviour is kept: the fragment is detached,
        // not removed from the manager.
        super.destroyItem(container, position,
                object);
    }
}
