package com.brarofen.game.ui;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.game.bean.DailyTask;
import com.brarofen.game.bean.Prize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paradise task list page as LeyuanDailyTaskActivity builds it: each task's button reads by its
 * status (1 claim, 2 claimed, 0 the progress current/total), and a tap reports the task, the page's type
 * and the row to the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LeyuanDailyTaskListFragmentTest {

    @Test
    public void buttonsFollowStatusAndTapReportsTask() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Prize> prizes = Collections.singletonList(new Prize(50, "", "金币"));
        List<DailyTask> tasks = Arrays.asList(
                new DailyTask(1, "完成今日乐园签到", prizes, 1, 1, 1),
                new DailyTask(7, "本周乐园签到7天", prizes, 2, 2, 7),
                new DailyTask(3, "玩5局游戏", prizes, 3, 0, 5));
        List<String> taps = new ArrayList<>();
        LeyuanDailyTaskListFragment fragment = new LeyuanDailyTaskListFragment(activity, tasks, null, 1,
                (task, type, position) -> taps.add(task.getTaskId() + ":" + type + ":" + position));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());

        assertEquals("领取", button(list, 0).getText().toString());
        assertEquals("已领取", button(list, 1).getText().toString());
        assertEquals("3/5", button(list, 2).getText().toString());

        button(list, 0).performClick();
        assertEquals(Collections.singletonList("1:1:0"), taps);
    }

    @Test
    public void rebindKeepsOneViewPerPrize() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<DailyTask> tasks = Arrays.asList(
                new DailyTask(1, "完成今日乐园签到", Arrays.asList(new Prize(50, "", "金币"), new Prize(1, "", "头像框")), 1, 1, 1),
                new DailyTask(3, "玩5局游戏", Collections.singletonList(new Prize(20, "", "金币")), 3, 0, 5));
        LeyuanDailyTaskListFragment fragment = new LeyuanDailyTaskListFragment(activity, tasks, null, 1,
                (task, type, position) -> { });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_list);
        layout(list);

        // The list refreshed: the adapter binds its rows again.
        fragment.getMAdapter().notifyDataSetChanged();
        layout(list);

        assertEquals(2, list.getChildCount());
        assertEquals(2, ((ViewGroup) list.getChildAt(0).findViewById(R.id.llDailyTaskGift)).getChildCount());
        assertEquals(1, ((ViewGroup) list.getChildAt(1).findViewById(R.id.llDailyTaskGift)).getChildCount());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static TextView button(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.tvDailyTaskSchedule);
    }
}
