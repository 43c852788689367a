package com.brarofen.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;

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
}
