package com.brarofen.commonlist.wiget;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds a MagicIndicator to a ViewPager whose pages skip some titles: the titles at noFragmentIndexes
 * have no page (CommonRoomPagerFragment's tabs that open elsewhere), so pager position p is shown on the
 * p-th title that has a page.
 */
public final class TwViewPagerHelper {

    private TwViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager,
                            List<Integer> noFragmentIndexes) {
        final List<Integer> skipped = new ArrayList<>(noFragmentIndexes);
        Collections.sort(skipped);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(titleIndex(skipped, position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(titleIndex(skipped, position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /** The title index of pager position: each skipped title at or before it moves it one on. */
    static int titleIndex(List<Integer> sortedSkipped, int pagerPosition) {
        int title = pagerPosition;
        for (int skipped : sortedSkipped) {
            if (skipped <= title) {
                title++;
            }
        }
        return title;
    }
}
