package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.push.NotificationBroadcast;
import com.brarofen.yuewan.view.popwindow.ShaiXuanPop;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The play companions of a category (TypeFilterActivity), as a tapped push of type 4 opens them: one tab a category
 * the server names (Lists/IndexDtidList1), each a list of the companions who offer it (HomeTabV3ItemFragment,
 * Lists/appListV5), sorted by 综合 and 新人, and narrowed by 筛选 (ShaiXuanPop), also when chosen while the list
 * refreshes; a rotation keeps each tab's category.
 */
@RunWith(RobolectricTestRunner.class)
public class TypeFilterActivityTest extends YuewanTestSupport {

    /** The shown tab's list of companions. */
    private static RecyclerView shownList(Activity filter) {
        ViewPager pages = filter.findViewById(R.id.vp_filter);
        assertTrue("the categories come from the server", HostSupport.waitFor(() -> pages.getAdapter() != null));
        PagerAdapter adapter = pages.getAdapter();
        View tab = ((TabFragmentPagerAdapter) adapter).getItem(pages.getCurrentItem()).getView();
        return tab.findViewById(R.id.rv_video_list_first);
    }

    private static String firstName(RecyclerView list) {
        return list.getChildCount() == 0 ? null : ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString();
    }

    private static State.User companion(State state, String phone, String name, int sex, int dtid, float price, String grading, int orders) {
        State.User u = state.addUser(phone, name);
        u.sex = sex;
        YuewanEndpoints.addCompanion(state, u.uid, dtid, price, grading, orders);
        return u;
    }

    @Test
    public void aPushedCategoryListsItsCompanionsSorted() {
        State state = server.state();
        companion(state, "13900000097", "老陪练", 1, 1, 8.5f, "黄金", 30);
        companion(state, "13900000098", "新陪练", 2, 1, 20f, "王者", 0);
        companion(state, "13900000099", "吃鸡陪练", 2, 2, 15f, "王者", 99);
        signIn(state.addUser("13900000100", "找陪玩的人"));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":4,\"value\":\"1\",\"gtype\":1}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        Activity filter = GroupTestSupport.openStarted();
        assertEquals(TypeFilterActivity.class, filter.getClass());
        assertTrue("the game categories are its tabs", GroupTestSupport.shows(filter, "和平精英"));

        RecyclerView list = shownList(filter);
        assertTrue("the first category's companions", HostSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("综合: the most orders first", "老陪练", firstName(list));
        assertTrue(GroupTestSupport.showsNow(list, "8.5点点币/局"));
        assertTrue(GroupTestSupport.showsNow(list, "接单30"));

        filter.findViewById(R.id.tv_xinren).performClick();
        assertTrue("新人: the newest first", HostSupport.waitFor(() -> "新陪练".equals(firstName(list))));
        assertTrue("a whole price shows without .0", GroupTestSupport.showsNow(list, "20点点币/局"));
    }

    @Test
    public void theFilterKeepsTheChosenSex() {
        State state = server.state();
        companion(state, "13900000101", "男陪练", 1, 3, 12f, "黄金", 3);
        companion(state, "13900000102", "女陪练", 2, 3, 12f, "黄金", 5);
        signIn(state.addUser("13900000103", "挑陪玩的人"));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":4,\"value\":\"3\",\"gtype\":1}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        Activity filter = GroupTestSupport.openStarted();
        shownList(filter);
        ((ViewPager) filter.findViewById(R.id.vp_filter)).setCurrentItem(2); // 英雄联盟: the push names no title, so the first tab opens
        GroupTestSupport.idle();
        RecyclerView list = shownList(filter);
        assertTrue("both companions of the category", HostSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        ViewPager pages = filter.findViewById(R.id.vp_filter);
        ((TabFragmentPagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.rl_shaixuan).performClick();
        PopupWindow pop = shownPop(R.id.rv_sex);
        assertTrue("筛选 is the app's filter", pop instanceof ShaiXuanPop);
        RecyclerView sexes = pop.getContentView().findViewById(R.id.rv_sex);
        GroupTestSupport.idle();
        assertTrue("the server's sexes", GroupTestSupport.showsNow(sexes, "男"));
        sexes.findViewHolderForAdapterPosition(1).itemView.performClick();
        pop.getContentView().findViewById(R.id.tv_sure).performClick();
        GroupTestSupport.idle();
        assertFalse("确定 closes the filter", pop.isShowing());
        assertTrue("only the male companion", HostSupport.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "男陪练".equals(firstName(list))));
    }

    /** A push of the play categories (gtype 2): their first tab, 声优聊天, comes back after a rotation with its own companions. */
    @Test
    public void aCategoryTabComesBackWithItsCompanionsAfterARotation() {
        State state = server.state();
        companion(state, "13900000104", "声优小夏", 2, 11, 30f, "黄金", 4);
        companion(state, "13900000105", "哄睡小秋", 2, 12, 25f, "黄金", 6);
        signIn(state.addUser("13900000106", "听声音的人"));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":4,\"value\":\"11\",\"gtype\":2}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        ActivityController<TypeFilterActivity> filter = Robolectric.buildActivity(TypeFilterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        GroupTestSupport.settle();
        filter.recreate();
        assertTrue(HostSupport.waitFor(() -> ((ViewPager) filter.get().findViewById(R.id.vp_filter)).getAdapter() != null));
        RecyclerView list = filter.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_filter + ":0")
                .getView().findViewById(R.id.rv_video_list_first);
        assertTrue("only the category's companion", HostSupport.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "声优小夏".equals(firstName(list))));
        filter.pause().stop().destroy();
    }

    /** 男 + 确定 while a tap on 新人 still refreshes the list narrows it once that refresh is done. */
    @Test
    public void aSexChosenWhileTheListRefreshesNarrowsIt() {
        State state = server.state();
        companion(state, "13900000107", "男歌手", 1, 13, 12f, "黄金", 3);
        companion(state, "13900000108", "女歌手", 2, 13, 12f, "黄金", 5);
        signIn(state.addUser("13900000109", "点歌的人"));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":4,\"value\":\"13\",\"gtype\":2}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        Activity filter = GroupTestSupport.openStarted();
        shownList(filter);
        ViewPager pages = filter.findViewById(R.id.vp_filter);
        pages.setCurrentItem(2); // 连麦唱歌
        GroupTestSupport.idle();
        RecyclerView list = shownList(filter);
        assertTrue("both companions of the category", HostSupport.waitFor(() -> list.getAdapter().getItemCount() == 2));
        View tab = ((TabFragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
        SmartRefreshLayout refresh = tab.findViewById(R.id.srl_article_details);
        tab.findViewById(R.id.tv_xinren).performClick();
        assertTrue("新人 asks for the list again", HostSupport.waitFor(() -> refresh.getState() == RefreshState.Refreshing
                || refresh.getState() == RefreshState.RefreshFinish));
        tab.findViewById(R.id.rl_shaixuan).performClick();
        PopupWindow pop = shownPop(R.id.rv_sex);
        RecyclerView sexes = pop.getContentView().findViewById(R.id.rv_sex);
        // laid out on the spot: running the main looper would let the refresh end before 确定
        sexes.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        sexes.layout(0, 0, 720, sexes.getMeasuredHeight());
        sexes.findViewHolderForAdapterPosition(1).itemView.performClick();
        pop.getContentView().findViewById(R.id.tv_sure).performClick();
        assertTrue("only the male companion", HostSupport.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "男歌手".equals(firstName(list))));
    }
}
