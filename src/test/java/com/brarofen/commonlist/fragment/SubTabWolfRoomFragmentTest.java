package com.brarofen.commonlist.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.commonlist.R;
import com.brarofen.commonlist.adapter.findroom.FindRoomListAdapter;
import com.brarofen.commonlist.entity.WolfRoomItemBean;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The hall's 狼人杀 tab page (SubTabWolfRoomFragment, as CommonRoomPagerFragment makes it for tab 12's tag of type 5):
 * the werewolf tables that still have a seat free (roomList/roomsV2, tab 17), fullest first; a full table is not offered.
 * The wolf app's hall reaches it as its 狼人杀 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SubTabWolfRoomFragmentTest extends GroupTestSupport.ScreenTest {
    /** A new account signed in, with a new table and a full one beside the seeded 狼人杀 9人局 (made once for the class). */
    private static void signInWithTables() {
        State state = server.state();
        synchronized (state) {
            if (state.userByPhone("13600136500") == null) {
                State.User host = state.addUser("13600136500", "开桌人");
                state.addRoom(3, "狼人杀 新桌", host.uid);
                State.Room full = state.addRoom(3, "狼人杀 满桌", host.uid);
                for (int i = 1; full.members.size() < 9; i++) {
                    full.members.add(state.addUser("1360013650" + i, "玩家" + i).uid);
                }
                state.addUser("13600136510", "找桌的人");
            }
        }
        GroupTestSupport.signInAs(state, "13600136510");
    }

    /** The werewolf tables (room kind 3) with a seat free (9 a table) on the server, fullest first. */
    private static List<String> freeTables() {
        State state = server.state();
        List<State.Room> tables = new ArrayList<>();
        synchronized (state) {
            for (State.Room room : state.rooms.values()) {
                if (room.typeid == 3 && room.members.size() < 9) {
                    tables.add(room);
                }
            }
        }
        tables.sort(Comparator.comparingInt((State.Room r) -> -r.members.size()).thenComparingInt(r -> r.cid));
        List<String> titles = new ArrayList<>();
        for (State.Room room : tables) {
            titles.add(room.title);
        }
        return titles;
    }

    /** The titles of the tables a list of the page shows, once it shows at least two. */
    private static List<String> tables(View root) {
        assertTrue("the tables are listed", HostSupport.waitFor(() -> GroupTestSupport.find(root, v -> v.getId() == R.id.rvCommonList
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() >= 2) != null));
        RecyclerView list = (RecyclerView) GroupTestSupport.find(root, v -> v.getId() == R.id.rvCommonList);
        List<String> titles = new ArrayList<>();
        for (WolfRoomItemBean.DataBean row : ((FindRoomListAdapter) list.getAdapter()).getData()) {
            titles.add(row.roomTitle);
        }
        return titles;
    }

    @Test
    public void listsTheTablesWithAFreeSeatFullestFirst() {
        signInWithTables();
        View root = GroupTestSupport.show(SubTabWolfRoomFragment.Companion.getInstance());
        List<String> expected = freeTables();
        assertTrue("the new table is offered, the full one not", expected.contains("狼人杀 新桌") && !expected.contains("狼人杀 满桌"));
        assertEquals(expected, tables(root));
    }

    /** 一起玩过: the players who sit at a table with me (a section of their own, each with the games we played). */
    @Test
    public void listsThePlayersISitWithUnderPlayedTogether() {
        State state = server.state();
        synchronized (state) {
            if (state.userByPhone("13600136520") == null) {
                State.User mate = state.addUser("13600136521", "同桌的人");
                state.addRoom(3, "狼人杀 同桌", mate.uid).members.add(state.addUser("13600136520", "坐下的人").uid);
            }
        }
        GroupTestSupport.signInAs(state, "13600136520");
        View root = GroupTestSupport.show(SubTabWolfRoomFragment.Companion.getInstance());
        assertTrue(HostSupport.waitFor(() -> GroupTestSupport.shows(root, "一起玩过") && GroupTestSupport.shows(root, "同桌的人")
            && GroupTestSupport.shows(root, "一起玩过1局")));
    }

    /** The wolf app's hall (the list service's home room fragment for platform 104) offers the tables as its 狼人杀 tab. */
    @Test
    public void theWolfHallOffersTheTablesAsItsWerewolfTab() {
        signInWithTables();
        View root = GroupTestSupport.show(ARouterUtil.navigationCommonListService().obtainHomeChatRoomFragment(104));
        assertTrue("the tabs of chatroom/getAppNavv4", GroupTestSupport.shows(root, "狼人杀"));
        ViewPager tabs = (ViewPager) GroupTestSupport.find(root, v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() != null
                && ((ViewPager) v).getAdapter().getCount() > 2);
        // the room kinds in typeid order: 闲聊 (0), 聊天 (1), the werewolf tables (3), then the others
        tabs.setCurrentItem(2, false);
        assertEquals(freeTables(), tables(root));
    }
}
