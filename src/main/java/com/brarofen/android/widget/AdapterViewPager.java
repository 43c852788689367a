package com.brarofen.android.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments, with optional page titles (for a tab strip). Only the
 * page in front is resumed.
 */
public class AdapterViewPager extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;
    private final CharSequence[] mTitles;

    public AdapterViewPager(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, (CharSequence[]) null);
    }

    public AdapterViewPager(@NonNull FragmentManager fm, List<? extends Fragment> fragments, CharSequence[] titles) {
        this(fm, fragments, titles, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** behavior: FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT or BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. */
    public AdapterViewPager(@NonNull FragmentManager fm, List<? extends Fragment> fragments, CharSequence[] titles, int behavior) {
        super(fm, behavior);
        mFragments = fragments;
        mTitles = titles;
    }

    public AdapterViewPager(@NonNull FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        this(fm, fragments, titles == null ? null : titles.toArray(new CharSequence[0]));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
