package com.brarofen.chatroom.pop.popfragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.R;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The captain task dialog opened on its ranking tab: the week's captains come from the stub server
 * (captain/getScoreRank), best first with their tier's prizes, and the signed-in captain's own place
 * (captain/getUserScore).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTaskDialogFragmentTest extends ServerTestSupport {
    @Test
    public void rankingTabListsTheWeeksCaptains() {
        HostSupport.routerContext();
        State state = server.state();
        State.Room room;
        State.User captain;
        int others = 0;
        synchronized (state) {
            room = state.rooms.values().iterator().next();
            captain = state.users.get(room.ownerUid);
            // everyone joins this captain's room, so the captain leads the week
            room.members.addAll(state.users.keySet());
            others = room.members.size() - 1;
        }
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(captain));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseTaskDialogFragment dialog = new BaseTaskDialogFragment();
        Bundle args = new Bundle();
        args.putInt("cid", room.cid);
        args.putInt("position", 4);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "task");
        shadowOf(Looper.getMainLooper()).idle();

        TaskRankingFragment ranking = null;
        for (androidx.fragment.app.Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof TaskRankingFragment) {
                ranking = (TaskRankingFragment) f;
            }
        }
        final View page = ranking.getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue("the ranking arrives", HostSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(captain.nickname, ((TextView) first.findViewById(R.id.tv_ranking_name)).getText().toString());
        assertEquals(String.valueOf(others), ((TextView) first.findViewById(R.id.tv_ranking_score)).getText().toString());
        assertEquals("队长头像框7天+1000钻石", ((TextView) first.findViewById(R.id.tv_ranking_award)).getText().toString());

        TextView up = page.findViewById(R.id.tv_task_bottom_up_status);
        TextView down = page.findViewById(R.id.tv_task_bottom_down_status);
        assertTrue("the captain's own place arrives", HostSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return up.getText().length() > 0;
        }));
        assertEquals("本周积分" + others + "，排名第1", up.getText().toString());
        assertEquals("你是本周第一名", down.getText().toString());
    }
    /** A row shown again for a captain past the prize ranks (11th on) shows no prize of the row it showed before. */
    @Test
    public void aRowPastThePrizeRanksShowsNoPrize() {
        HostSupport.routerContext();
        State state = server.state();
        State.User captain = null;
        State.Room room = null;
        synchronized (state) {
            for (int i = 0; i < 11; i++) {
                captain = state.addUser("1371111000" + i, "队长" + i);
                room = state.addRoom(0, "小屋" + i, captain.uid);
            }
        }
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(captain));
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        BaseTaskDialogFragment dialog = new BaseTaskDialogFragment();
        Bundle args = new Bundle();
        args.putInt("cid", room.cid);
        args.putInt("position", 4);
        dialog.setArguments(args);
        dialog.show(host.get().getSupportFragmentManager(), "task");
        shadowOf(Looper.getMainLooper()).idle();
        TaskRankingFragment ranking = null;
        for (androidx.fragment.app.Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof TaskRankingFragment) {
                ranking = (TaskRankingFragment) f;
            }
        }
        RecyclerView list = ranking.getView().findViewById(R.id.recyclerView);
        assertTrue("the ranking arrives", HostSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 10;
        }));
        // a list one row high, scrolled to its end, shows the last rows in the holders of the rows scrolled past
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60);
        list.scrollBy(0, 100_000);
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        assertEquals("", ((TextView) last.findViewById(R.id.tv_ranking_award)).getText().toString());
        host.pause().stop().destroy();
    }
}
