package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.ui.fragment.HomeTabItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 新手专享 (BeginnerPrice99Activity, a tapped push of type 5): a tab for each category that someone offers to newcomers
 * at 9.9 (Lists/IndexDtidList1's price99), each listing only those offers (HomeTabItemFragment, Lists/appV151List),
 * also when a rotation rebuilds the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BeginnerPrice99ActivityTest extends YuewanTestSupport {

    private static State.User companion(State state, String phone, String name, int dtid, float price, int orders, boolean at99) {
        State.User u = state.addUser(phone, name);
        YuewanEndpoints.addCompanion(state, u.uid, dtid, price, "钻石", orders);
        if (at99) {
            YuewanEndpoints.offerPrice99(state, u.uid, dtid);
        }
        return u;
    }

    @Test
    public void thePushOpensTheCategoriesOfferedAtNinePointNine() {
        State state = server.state();
        companion(state, "13900000110", "九块九陪练", 2, 20f, 7, true);
        companion(state, "13900000111", "原价陪练", 2, 30f, 40, false);
        companion(state, "13900000112", "哄睡九块九", 12, 15f, 1, true);
        signIn(state.addUser("13900000113", "新来的人"));

        Activity page = openPushed(5, "", BeginnerPrice99Activity.class);
        ViewPager pages = page.findViewById(R.id.vp_shengyou);
        assertTrue("the categories offered at 9.9 are its tabs", HostSupport.waitFor(() -> pages.getAdapter() != null));
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("和平精英", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("哄睡", pages.getAdapter().getPageTitle(1).toString());

        HomeTabItemFragment first = (HomeTabItemFragment) ((TabFragmentPagerAdapter) pages.getAdapter()).getItem(0);
        RecyclerView list = first.getView().findViewById(R.id.rv_video_list_first);
        assertTrue("only the 9.9 offer of the category", HostSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
        GroupTestSupport.idle();
        assertEquals("九块九陪练", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("9.9点点币/局", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_price)).getText().toString());
        assertEquals("接单7", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_num)).getText().toString());
    }

    /** A rotation brings the 哄睡 tab back with its category's offers at 9.9, not without its category or price. */
    @Test
    public void aCategoryTabComesBackWithItsOffersAfterARotation() {
        State state = server.state();
        companion(state, "13900000114", "哄睡小夜", 12, 25f, 3, true);
        companion(state, "13900000115", "原价哄睡", 12, 18f, 9, false);
        signIn(state.addUser("13900000116", "又来的人"));

        ActivityController<BeginnerPrice99Activity> page = Robolectric.buildActivity(BeginnerPrice99Activity.class,
                GroupTestSupport.intent(BeginnerPrice99Activity.class)).setup();
        GroupTestSupport.settle();
        page.recreate();
        ViewPager pages = page.get().findViewById(R.id.vp_shengyou);
        assertTrue(HostSupport.waitFor(() -> pages.getAdapter() != null));
        int tab = "哄睡".equals(pages.getAdapter().getPageTitle(0).toString()) ? 0 : 1;
        Fragment shown = page.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_shengyou + ":" + tab);
        RecyclerView list = shown.getView().findViewById(R.id.rv_video_list_first);
        assertTrue("the category's 9.9 offers", HostSupport.waitFor(() -> GroupTestSupport.showsNow(list, "哄睡小夜")));
        assertTrue(GroupTestSupport.showsNow(list, "9.9点点币/小时"));
        assertFalse(GroupTestSupport.showsNow(list, "原价哄睡"));
        page.pause().stop().destroy();
    }
}
