package com.brarofen.chatroom.pop.popfragment;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.R;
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
 * The captain task dialog as a game page opens it (TaskUtils.openGameTask, the web game's type 33 call): its task
 * page (LeaderTaskFragment) lists the captain's tasks, and the first check-in asks first (ClockIntDoubleDialogFragment,
 * whose 确认 waits out its count-down) before the server records it; the bounty page (TaskMoneyFragment) and the award
 * page (TaskAwardFragment) show the levels and tasks the captain's teammates reach.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptainTaskPagesTest extends ServerTestSupport {

    private ActivityController<FragmentActivity> controller;

    /** Signs the room's owner in and opens the task dialog on his room as the app does (on the test's screen); the dialog. */
    private BaseTaskDialogFragment open(State.Room room) {
        HostSupport.routerContext();
        HostSupport.deviceId();
        State state = server.state();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE,
                "Brarofen_Passport=" + state.signIn(state.users.get(room.ownerUid)));
        if (controller == null) {
            controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        }
        FragmentActivity activity = controller.get();
        TaskUtils.getInstance().openGameTask(activity, room.cid);
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseTaskDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseTaskDialogFragment");
    }

    private static <T extends Fragment> T page(BaseTaskDialogFragment dialog, Class<T> type) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's rows once it holds at least count, laid out. */
    private static RecyclerView rows(View page, int count) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue("the rows arrive", HostSupport.waitFor(() ->
                list.getAdapter() != null && list.getAdapter().getItemCount() >= count));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    @After
    public void closeDialog() {
        TaskUtils.getInstance().dismissPop();
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstCheckInIsConfirmedThenRecorded() {
        State state = server.state();
        State.Room room;
        synchronized (state) {
            room = state.rooms.values().iterator().next();
        }
        BaseTaskDialogFragment dialog = open(room);
        LeaderTaskFragment tasks = page(dialog, LeaderTaskFragment.class);
        RecyclerView list = rows(tasks.getView(), 2);
        assertEquals("每日打卡(0/1)", text(list, 0, R.id.tv_item_content));
        TextView bottom = tasks.getView().findViewById(R.id.tv_task_bottom_status);
        assertTrue("the check-in state arrives", HostSupport.waitFor(() -> bottom.getText().length() > 0));
        assertEquals("签到", bottom.getText().toString());

        // 打卡 on the clock row: a first check-in asks, and 确认 takes no tap during its count-down
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_item_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClockIntDoubleDialogFragment ask = (ClockIntDoubleDialogFragment)
                tasks.getChildFragmentManager().findFragmentByTag("FragmentTransaction");
        assertNotNull("the first check-in asks", ask);
        TextView sure = ask.getView().findViewById(R.id.tv_queding);
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a tap during the count-down is ignored", ask.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals("确认", sure.getText().toString());
        sure.performClick();

        // the server records it; the dialog gives way to the check-in's gift
        assertTrue("the gift pop shows", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tv_gift_name) != null));
        assertEquals("队长签到礼包",
                ((TextView) HostSupport.findInWindows(R.id.tv_gift_name)).getText().toString());
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("BaseTaskDialogFragment"));

        // opened again, the day's check-in is done
        dialog = open(room);
        tasks = page(dialog, LeaderTaskFragment.class);
        list = rows(tasks.getView(), 2);
        assertEquals("每日打卡(1/1)", text(list, 0, R.id.tv_item_content));
        assertEquals("已打卡", text(list, 0, R.id.tv_item_right));
        TextView signed = tasks.getView().findViewById(R.id.tv_task_bottom_status);
        assertTrue(HostSupport.waitFor(() -> "已签到".contentEquals(signed.getText())));
    }

    @Test
    public void bountyAndAwardPagesFollowTheTeammates() {
        State state = server.state();
        State.Room room;
        synchronized (state) {
            // a new captain with the three seeded users as teammates: the first two levels' teammates are there,
            // the check-in is not
            State.User captain = state.addUser("13800009901", "赏金队长");
            room = state.addRoom(0, "赏金车队", captain.uid);
            for (String phone : new String[]{"13800000001", "13800000002", "13800000003"}) {
                room.members.add(state.userByPhone(phone).uid);
            }
        }
        BaseTaskDialogFragment dialog = open(room);
        assertEquals(3, room.members.size() - 1);

        // 赏金: levels 1 and 2 wait only for the check-in (the first is under way), level 3 for more teammates
        dialog.getView().findViewById(R.id.tv_tab_money).performClick();
        RecyclerView levels = rows(page(dialog, TaskMoneyFragment.class).getView(), 3);
        assertEquals("一级赏金", text(levels, 0, R.id.tv_icon_item));
        assertEquals("带队1/1人", text(levels, 0, R.id.tv_money_content_one));
        assertEquals("打卡0/1", text(levels, 0, R.id.tv_money_content_two));
        assertEquals("带队3/3人", text(levels, 1, R.id.tv_money_content_one));
        assertEquals("50", text(levels, 2, R.id.tv_item_money));
        assertEquals("带队3/6人", text(levels, 2, R.id.tv_money_content_one));

        // 奖励: no award before the check-in; the teammates' task is half done
        dialog.getView().findViewById(R.id.tv_reward).performClick();
        RecyclerView awards = rows(page(dialog, TaskAwardFragment.class).getView(), 3);
        assertEquals("今日还没有赏金", text(awards, 0, R.id.tv_text));
        assertEquals("每日打卡", text(awards, 1, R.id.tv_title));
        assertEquals("0/1", text(awards, 1, R.id.tv_progress));
        assertEquals("3/6", text(awards, 2, R.id.tv_progress));
    }

    /**
     * The seeded captain 老鹰's singing task (a row with buttonsong 1; no request of the app makes one): its 我要唱歌,
     * confirmed, takes it (captain/song), and the reloaded row says it is being checked.
     */
    @Test
    public void theSingingTaskIsTakenFromItsRow() {
        State state = server.state();
        State.Room room = state.addRoom(0, "老鹰的小屋", state.userByPhone("13800000004").uid);
        LeaderTaskFragment tasks = page(open(room), LeaderTaskFragment.class);
        RecyclerView list = rows(tasks.getView(), 4);
        assertEquals("队长荣耀(0/1首)", text(list, 3, R.id.tv_item_content));
        assertEquals("我要唱歌", text(list, 3, R.id.tv_button_right));

        list.getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_button_right).performClick();
        assertTrue("it asks first", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tv_queding) != null));
        HostSupport.findInWindows(R.id.tv_queding).performClick();
        assertTrue("the row is being checked", HostSupport.waitFor(() -> "检测中".equals(text(rows(tasks.getView(), 4), 3,
                R.id.tv_button_right))));
    }

    /**
     * A teammate who is a new user (the history rows, Captain/history): his row opens the newcomer reminder
     * (usernew/getZPack), what he has spent against the pack's levels.
     */
    @Test
    public void aNewcomerRowShowsHisPack() {
        State state = server.state();
        State.Room room;
        State.User newcomer;
        synchronized (state) {
            State.User captain = state.addUser("13800009902", "新人队长");
            newcomer = state.addUser("13800009903", "小新");
            room = state.addRoom(0, "新人车队", captain.uid);
            room.members.add(newcomer.uid);
        }
        LeaderTaskFragment tasks = page(open(room), LeaderTaskFragment.class);
        View[] row = new View[1];
        assertTrue("his history row arrives", HostSupport.waitFor(() -> {
            RecyclerView l = rows(tasks.getView(), 1);
            for (int i = 0; i < l.getAdapter().getItemCount(); i++) {
                View v = l.getLayoutManager().findViewByPosition(i);
                TextView name = v != null ? v.findViewById(R.id.tv_item_content) : null;
                if (name != null && v.findViewById(R.id.cl_task_history) != null && "小新".contentEquals(name.getText())) {
                    row[0] = v.findViewById(R.id.cl_task_history);
                }
            }
            return row[0] != null;
        }));
        row[0].performClick();
        assertTrue("the reminder shows what he spent", HostSupport.waitFor(() ->
                HostSupport.findInWindows(View.NO_ID, "当前已消费 0 钻") != null));
    }
}
