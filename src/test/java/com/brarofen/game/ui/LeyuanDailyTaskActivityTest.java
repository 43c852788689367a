package com.brarofen.game.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.chatroom.R;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** A rotation rebuilds the task pages (LeyuanDailyTaskListFragment) with their own tasks, and a tap on a task reaches the new screen. */
    @Test
    public void theTaskPagesComeBackAfterARotation() {
        GroupTestSupport.signIn(server.state(), "13700137777");
        ARouterUtil.navigationChatRoomService().startLYDailyTaskActivity();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LeyuanDailyTaskActivity> page = Robolectric.buildActivity(LeyuanDailyTaskActivity.class, intent).setup();
        assertTrue(GroupTestSupport.shows(page.get(), "完成今日乐园签到"));
        page.recreate();
        assertTrue("the daily tasks again", GroupTestSupport.shows(page.get(), "完成今日乐园签到"));
        page.get().findViewById(R.id.tvDailyTaskSchedule).performClick();
        assertTrue("a tap reaches the new screen", HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "请先完成任务")));
        page.pause().stop().destroy();
    }
}
