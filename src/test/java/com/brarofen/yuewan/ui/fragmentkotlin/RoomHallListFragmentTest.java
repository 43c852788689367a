package com.brarofen.yuewan.ui.fragmentkotlin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.commonlist.data.model.HallListItemBean;
import com.brarofen.commonlist.home.adapter.HallListComAdapter;
import com.brarofen.commonlist.home.list.HallListComFragment;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.brarofen.yuewan.YuewanTestSupport;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home's second tab (RoomHallListFragment): its 大厅 page (HomeNewChatRoomFragment) has a tab per room kind from the
 * server, and the shown kind's page (CommonRoomPagerFragment, HallListComFragment) lists that kind's rooms, fullest first.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomHallListFragmentTest extends YuewanTestSupport {
    /** The HallListComFragments under a fragment manager, depth first. */
    private static void hallLists(FragmentManager fm, List<HallListComFragment> out) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HallListComFragment) {
                out.add((HallListComFragment) f);
            }
            if (f.isAdded()) {
                hallLists(f.getChildFragmentManager(), out);
            }
        }
    }

    /** The home opened on its second tab by a signed-in user (with Wi-Fi: the hall checks NetworkUtil before it loads). */
    private static HomeActivity homeOnTheHallTab() {
        signIn(firstUser());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        NoScrollViewPager pager = home.findViewById(R.id.vp_home);
        pager.setCurrentItem(1, false);
        return home;
    }

    @Test
    public void recommendPageListsTheGameTablesFullestFirst() {
        State state = server.state();
        State.User host = state.addUser("13900000030", "开桌人");
        state.addRoom(3, "狼人杀 空桌", host.uid);
        HomeActivity home = homeOnTheHallTab();
        RoomHallListFragment hall = null;
        assertTrue(HostSupport.waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RoomHallListFragment && f.getView() != null)));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomHallListFragment) {
                hall = (RoomHallListFragment) f;
            }
        }
        ((androidx.viewpager.widget.ViewPager) hall.requireView().findViewById(R.id.vpContent)).setCurrentItem(1, false);

        List<Integer> expected = new ArrayList<>();
        synchronized (state) {
            List<State.Room> tables = new ArrayList<>();
            for (State.Room room : state.rooms.values()) {
                if (room.typeid == 3) {
                    tables.add(room);
                }
            }
            tables.sort(Comparator.comparingInt((State.Room r) -> -r.members.size()).thenComparingInt(r -> r.cid));
            for (State.Room room : tables) {
                expected.add(room.cid);
            }
        }
        RoomHallListFragment shown = hall;
        List<Integer> rows = new ArrayList<>();
        assertTrue("the 推荐 page lists the game tables", HostSupport.waitFor(() -> {
            for (Fragment f : shown.getChildFragmentManager().getFragments()) {
                if (f instanceof com.brarofen.yuewan.ui.fragment.WolfRoomCommonListFragment && f.getView() != null) {
                    RecyclerView rv = f.getView().findViewById(R.id.rvCommonList);
                    if (rv.getAdapter() instanceof com.brarofen.android.ui.adapter.MultiItemTypeAdapter) {
                        rows.clear();
                        for (Object row : ((com.brarofen.android.ui.adapter.MultiItemTypeAdapter<?>) rv.getAdapter()).getDatas()) {
                            rows.add(((com.brarofen.yuewan.entity.WolfTablesListBean.DataBean) row).getCid());
                        }
                        return rows.size() == expected.size();
                    }
                }
            }
            return false;
        }));
        assertEquals(expected, rows);
    }

    @Test
    public void hallPageListsTheRoomsOfItsKindFullestFirst() {
        State state = server.state();
        HomeActivity home = homeOnTheHallTab();

        HallListComAdapter[] shown = new HallListComAdapter[1];
        int[] kind = new int[1];
        assertTrue("the hall page lists rooms from the server", HostSupport.waitFor(() -> {
            List<HallListComFragment> lists = new ArrayList<>();
            hallLists(home.getSupportFragmentManager(), lists);
            for (HallListComFragment f : lists) {
                if (f.getView() == null) {
                    continue;
                }
                RecyclerView rv = f.getView().findViewById(com.brarofen.commonlist.R.id.rvList);
                if (rv.getAdapter() instanceof HallListComAdapter && !((HallListComAdapter) rv.getAdapter()).getData().isEmpty()) {
                    shown[0] = (HallListComAdapter) rv.getAdapter();
                    kind[0] = f.requireArguments().getInt("NAVID_EXT");
                    return true;
                }
            }
            return false;
        }));

        // the kind's rooms with people, fullest first; then, under a title row (cid 0), its empty rooms
        List<Integer> expected = new ArrayList<>();
        List<Integer> empty = new ArrayList<>();
        synchronized (state) {
            List<State.Room> rooms = new ArrayList<>();
            for (State.Room room : state.rooms.values()) {
                if (room.typeid == kind[0]) {
                    rooms.add(room);
                }
            }
            rooms.sort(Comparator.comparingInt((State.Room r) -> -r.members.size()).thenComparingInt(r -> r.cid));
            for (State.Room room : rooms) {
                (room.members.isEmpty() ? empty : expected).add(room.cid);
            }
        }
        if (!empty.isEmpty()) {
            expected.add(0);
            expected.addAll(empty);
        }
        List<Integer> rows = new ArrayList<>();
        for (HallListItemBean row : shown[0].getData()) {
            rows.add(row.getCid());
        }
        assertEquals(expected, rows);
    }
}
