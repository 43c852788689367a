package com.brarofen.game.ui;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.chatroom.R;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertTrue;

/** The paradise's task page, as the room service opens it: a daily and a weekly page from dailyTask/userList. */
@RunWith(RobolectricTestRunner.class)
public class LeyuanDailyTaskActivityTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @Test
    public void showsTheDailyAndWeeklyTasks() {
        GroupTestSupport.signIn(server.state(), "13700137777");
        ARouterUtil.navigationChatRoomService().startLYDailyTaskActivity();
        Activity page = GroupTestSupport.openStarted();
        assertTrue(page instanceof LeyuanDailyTaskActivity);
        ViewPager pages = page.findViewById(R.id.vpViewpager);
        assertTrue("a daily and a weekly page", HostSupport.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2));
        assertTrue("the daily tasks of dailyTask/userList", GroupTestSupport.lists(page, 1));
    }
}
