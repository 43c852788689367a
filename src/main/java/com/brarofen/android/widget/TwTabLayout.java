package com.brarofen.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * The app's sliding tab strip over a ViewPager (flyco's SlidingTabLayout). It also keeps the
 * lifecycle behaviour its pages' fragments should get (FragmentPagerAdapter.BEHAVIOR_*), for the
 * pager adapter that is built for it.
 */
public class TwTabLayout extends SlidingTabLayout {
    private int mFragmentLifecycleBehavior = FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT;

    public TwTabLayout(Context context) {
        super(context);
    }

    public TwTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragmentLifecycleBehavior(int behavior) {
        mFragmentLifecycleBehavior = behavior;
    }

    /**
     * Pages the fragments with an adapter built on the lifecycle behaviour set above, then binds
     * the tabs to the titles.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentManager fm, List<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(fm, mFragmentLifecycleBehavior) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        setViewPager(vp, titles);
    }
}
