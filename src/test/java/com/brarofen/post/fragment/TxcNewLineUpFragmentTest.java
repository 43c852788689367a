package com.brarofen.post.fragment;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 阵容 (TxcLineUpPageFragment, the line-up page TxcNewHomeFragment builds for the chosen season): a tab
 * (TxcNewLineUpFragment) for each of the stub server's categories (content-web/home/getLineupSearchTagList), the
 * first listing that category's line-ups of the season (content-web/jcc/lineup/home/searchLineupList), no others.
 */
@RunWith(RobolectricTestRunner.class)
public class TxcNewLineUpFragmentTest extends GroupTestSupport.ScreenTest {
    @Test
    public void theFirstCategoryTabListsItsLineupsOfTheSeason() {
        View root = GroupTestSupport.show(TxcLineUpPageFragment.Companion.getInstance("S9"));
        ViewPager pager = (ViewPager) GroupTestSupport.find(root, v -> v instanceof ViewPager);
        assertTrue("the categories as tabs", HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("运营", String.valueOf(pager.getAdapter().getPageTitle(0)));

        View first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        assertTrue(GroupTestSupport.shows(first, "九五至尊"));
        RecyclerView list = (RecyclerView) GroupTestSupport.find(first, v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0);
        assertEquals("its two S9 line-ups; not 速攻刺客 (another category) nor 机甲三星 (S8)", 2, list.getAdapter().getItemCount());
        assertFalse(GroupTestSupport.showsNow(first, "速攻刺客"));
    }
}
