package com.brarofen.chatroom.pop;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.pop.popfragment.BaseTaskDialogFragment;
import com.brarofen.chatroom.pop.popfragment.ClockIntDoubleDialogFragment;
import com.brarofen.chatroom.pop.popfragment.LeaderTaskFragment;
import com.brarofen.chatroom.pop.popfragment.TaskAwardFragment;
import com.brarofen.game.utils.TaskUtils;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pops the captain task dialog opens (TaskUtils.openGameTask, as a game page opens it): the check-in's gift
 * (BaseReceiveTaskPop) after the bottom button's check-in, the box of a day whose tasks are done (BaseOpenTaskPop, then
 * its gift in BaseOpenGiftTaskPop), a task row's explanation (BaseTaskIntroducePop), the newcomer
 * task's reward (BaseNewPersonTaskPop), and the award page's 昨日总结 (BaseSummaryTaskPop), whose 去做任务 brings the
 * dialog back on the page it came from.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptainTaskPopsTest extends ServerTestSupport {

    private ActivityController<FragmentActivity> controller;

    /** A new user who owns a new room, signed in; the room. */
    private State.Room newCaptain(String phone) {
        State state = server.state();
        synchronized (state) {
            State.User captain = state.addUser(phone, "队长" + phone.substring(phone.length() - 2));
            return state.addRoom(0, "队长的车队", captain.uid);
        }
    }

    /** Signs the room's owner in and opens the task dialog on his room as the app does; the dialog. */
    private BaseTaskDialogFragment open(State.Room room) {
        HostSupport.routerContext();
        HostSupport.deviceId();
        State state = server.state();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE,
                "Brarofen_Passport=" + state.signIn(state.users.get(room.ownerUid)));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        TaskUtils.getInstance().openGameTask(controller.get(), room.cid);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog();
    }

    private BaseTaskDialogFragment dialog() {
        return (BaseTaskDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("BaseTaskDialogFragment");
    }

    private static <T extends Fragment> T page(BaseTaskDialogFragment dialog, Class<T> type) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String shownText(int id) {
        View v = HostSupport.findInWindows(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    @After
    public void close() {
        TaskUtils.getInstance().dismissPop();
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomButtonCheckInShowsTheGiftThatItsButtonTakes() {
        BaseTaskDialogFragment dialog = open(newCaptain("13800009911"));
        LeaderTaskFragment tasks = page(dialog, LeaderTaskFragment.class);
        TextView bottom = tasks.getView().findViewById(R.id.tv_task_bottom_status);
        assertTrue("the check-in state arrives", HostSupport.waitFor(() -> "签到".contentEquals(bottom.getText())));

        // the bottom button checks in: the first time it asks, and 确认 takes a tap after its count-down
        tasks.getView().findViewById(R.id.ll_task_bottom_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClockIntDoubleDialogFragment ask = (ClockIntDoubleDialogFragment)
                tasks.getChildFragmentManager().findFragmentByTag("FragmentTransaction");
        assertNotNull("the first check-in asks", ask);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        ask.getView().findViewById(R.id.tv_queding).performClick();

        // the recorded check-in gives way to its gift; 收下 closes it
        assertTrue("the gift pop shows", HostSupport.waitFor(() -> shownText(R.id.tv_gift_name) != null));
        assertEquals("队长签到礼包", shownText(R.id.tv_gift_name));
        assertNull(dialog());
        View take = HostSupport.findInWindows(R.id.tv_task_bottom_status);
        assertEquals("收下", ((TextView) take).getText().toString());
        take.performClick();
        assertTrue("the gift pop closes", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tv_gift_name) == null));
    }

    @Test
    public void theDaysTasksDoneOpenTheirBox() {
        State.Room room = newCaptain("13800009916");
        State state = server.state();
        synchronized (state) {
            for (int i = 0; i < 6; i++) {
                room.members.add(state.addUser("1380000992" + i, "队员" + i).uid);
            }
        }
        // the check-in (asked first) finishes the day's tasks: six teammates are in the room
        BaseTaskDialogFragment dialog = open(room);
        LeaderTaskFragment tasks = page(dialog, LeaderTaskFragment.class);
        TextView bottom = tasks.getView().findViewById(R.id.tv_task_bottom_status);
        assertTrue(HostSupport.waitFor(() -> "签到".contentEquals(bottom.getText())));
        tasks.getView().findViewById(R.id.ll_task_bottom_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        ((ClockIntDoubleDialogFragment) tasks.getChildFragmentManager().findFragmentByTag("FragmentTransaction"))
                .getView().findViewById(R.id.tv_queding).performClick();
        assertTrue("the check-in's gift shows", HostSupport.waitFor(() -> shownText(R.id.tv_gift_name) != null));
        HostSupport.findInWindows(R.id.tv_task_bottom_status).performClick();
        assertTrue(HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tv_gift_name) == null));

        // opened again, the button opens the day's box: the days in a row, then its gift
        TaskUtils.getInstance().openGameTask(controller.get(), room.cid);
        shadowOf(Looper.getMainLooper()).idle();
        LeaderTaskFragment again = page(dialog(), LeaderTaskFragment.class);
        TextView box = again.getView().findViewById(R.id.tv_task_bottom_status);
        assertTrue("the box waits", HostSupport.waitFor(() -> "开宝箱".contentEquals(box.getText())));
        again.getView().findViewById(R.id.ll_task_bottom_status).performClick();
        assertTrue("the box pop shows", HostSupport.waitFor(() -> shownText(R.id.tv_hint) != null));
        assertEquals("本月已连续1天完成任务", shownText(R.id.tv_hint));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog());
        HostSupport.findInWindows(R.id.tv_hint).getRootView().findViewById(R.id.tv_task_bottom_status).performClick();
        assertTrue("the box's gift shows", HostSupport.waitFor(() -> shownText(R.id.tv_gift_name) != null));
        assertEquals("队长任务礼包", shownText(R.id.tv_gift_name));

        // its button leads back to the tasks, where the box is gone
        HostSupport.findInWindows(R.id.tv_gift_name).getRootView().findViewById(R.id.tv_task_bottom_status).performClick();
        assertTrue("the dialog comes back", HostSupport.waitFor(() -> dialog() != null && dialog().getView() != null));
        TextView done = page(dialog(), LeaderTaskFragment.class).getView().findViewById(R.id.tv_task_bottom_status);
        assertTrue(HostSupport.waitFor(() -> "已签到".contentEquals(done.getText())));
    }

    @Test
    public void aTaskRowExplainsItself() {
        BaseTaskDialogFragment dialog = open(newCaptain("13800009912"));
        RecyclerView list = page(dialog, LeaderTaskFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue("the rows arrive", HostSupport.waitFor(() ->
                list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // a captain with no newcomer in his room has not done the newcomer task: its button takes no tap
        assertTrue(HostSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3));
        list.layout(0, 0, 1080, 1920);
        View newcomer = list.getLayoutManager().findViewByPosition(2);
        assertEquals("带新人开黑(0/1人)", ((TextView) newcomer.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals("未完成", ((TextView) newcomer.findViewById(R.id.tv_item_right)).getText().toString());
        newcomer.findViewById(R.id.tv_item_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HostSupport.findInWindows(R.id.iv_gift_icon));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cl_item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("每天打卡一次，连续打卡可得赏金", shownText(R.id.tv_dec));

        // a tap on its text keeps it; a tap on it elsewhere closes it
        HostSupport.findInWindows(R.id.tv_dec).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(HostSupport.findInWindows(R.id.tv_dec));
        HostSupport.findInWindows(R.id.cl_all).performClick();
        assertTrue("the explanation closes", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tv_dec) == null));
    }

    @Test
    public void newcomerTaskRewardIsTakenOnce() {
        State.Room room = newCaptain("13800009914");
        State state = server.state();
        synchronized (state) {
            room.members.add(state.addUser("13800009915", "新来的").uid);
        }
        BaseTaskDialogFragment dialog = open(room);
        RecyclerView list = page(dialog, LeaderTaskFragment.class).getView().findViewById(R.id.recyclerView);
        assertTrue("the rows arrive", HostSupport.waitFor(() ->
                list.getAdapter() != null && list.getAdapter().getItemCount() >= 3));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(2);
        assertEquals("带新人开黑(1/1人)", ((TextView) row.findViewById(R.id.tv_item_content)).getText().toString());
        assertEquals("领取", ((TextView) row.findViewById(R.id.tv_item_right)).getText().toString());

        // 领取: the reward pop shows over the dialog, and the list comes back with the reward taken
        row.findViewById(R.id.tv_item_right).performClick();
        assertTrue("the reward shows", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.iv_gift_icon) != null));
        assertTrue("the row is taken", HostSupport.waitFor(() -> {
            list.layout(0, 0, 1080, 1920);
            View r = list.getLayoutManager().findViewByPosition(2);
            return r != null && "已领取".contentEquals(((TextView) r.findViewById(R.id.tv_item_right)).getText());
        }));
        View take = HostSupport.findInWindows(R.id.iv_gift_icon).getRootView().findViewById(R.id.tv_task_bottom_status);
        assertEquals("收下", ((TextView) take).getText().toString());
        take.performClick();
        assertTrue("the reward closes", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.iv_gift_icon) == null));

        // a taken reward's button takes no tap
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_item_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HostSupport.findInWindows(R.id.iv_gift_icon));
        assertNotNull(dialog());
    }

    @Test
    public void yesterdaysSummaryLeadsBackToTheAwardPage() {
        BaseTaskDialogFragment dialog = open(newCaptain("13800009913"));
        dialog.getView().findViewById(R.id.tv_reward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView summary = page(dialog, TaskAwardFragment.class).getView().findViewById(R.id.tv_task_bottom_status);
        assertEquals("昨日总结", summary.getText().toString());
        summary.performClick();

        // a captain whose room opened today has nothing for yesterday
        assertTrue("the summary arrives", HostSupport.waitFor(() -> "开车0次".equals(shownText(R.id.tv_name_two))));
        assertNull(dialog());
        assertEquals("0钻", shownText(R.id.tv_name_one));
        assertEquals("0钻", shownText(R.id.tv_team_gift_num));
        assertEquals("昨天没有开车，今天带队开黑吧", shownText(R.id.tv_hint1));

        // 去做任务: the dialog comes back on its 奖励 page
        View go = HostSupport.findInWindows(R.id.tv_task_bottom_status);
        assertEquals("去做任务", ((TextView) go).getText().toString());
        go.performClick();
        assertTrue("the dialog comes back", HostSupport.waitFor(() -> dialog() != null && dialog().getView() != null));
        ViewPager pager = dialog().getView().findViewById(R.id.vp_viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertNull(HostSupport.findInWindows(R.id.tv_name_two));
    }
}
