package com.brarofen.yuewan.ui.fragmentkotlin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.commonlist.data.model.HallListItemBean;
import com.brarofen.commonlist.home.adapter.HallListComAdapter;
import com.brarofen.commonlist.home.list.HallListComFragment;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home's second tab (RoomHallListFragment): its 大厅 page (HomeNewChatRoomFragment) has a tab per room kind from the
 * server, and the shown kind's page (CommonRoomPagerFragment, HallListComFragment) lists that kind's rooms, fullest first.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomHallListFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }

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

    @Test
    public void hallPageListsTheRoomsOfItsKindFullestFirst() {
        State state = server.state();
        State.User me;
        synchronized (state) {
            me = state.users.values().iterator().next();
        }
        // device id, Wi-Fi with internet (the hall asks NetworkUtil.isAvailable before it loads), ARouter on this app
        GroupTestSupport.device();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        NoScrollViewPager pager = home.findViewById(R.id.vp_home);
        pager.setCurrentItem(1, false);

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
