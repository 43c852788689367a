package com.brarofen.commonlist.home.list;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.data.model.HallListLiveItem;
import com.brarofen.commonlist.fragment.CommonRoomPagerFragment;
import com.brarofen.commonlist.home.adapter.HallLiveItemNewAdapter;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 开播中 (HallLiveListFragment, as CommonRoomPagerFragment makes it for the hall's tag 363, which the server gives the
 * 聊天 tab): the rooms of every kind with someone on a seat (Live/appIndex), the most seated first; a room whose host
 * left the mic is not on air.
 */
@RunWith(RobolectricTestRunner.class)
public class HallLiveListFragmentTest extends GroupTestSupport.ScreenTest {
    /** The hall hallTab showed last: it listens on the app's event bus until it is destroyed. */
    private static Fragment shownHall;

    /** Takes the shown hall off its screen, as leaving it does (it stops listening for the app's events). */
    @After
    public void closeTheHall() {
        closeHall();
    }

    static void closeHall() {
        if (shownHall != null && shownHall.isAdded()) {
            shownHall.getParentFragmentManager().beginTransaction().remove(shownHall).commitNowAllowingStateLoss();
        }
        shownHall = null;
    }

    /** The wolf app's hall (the list service's home room fragment for platform 104), shown on the tab of a room kind. */
    static CommonRoomPagerFragment hallTab(int kind) {
        State state = server.state();
        TreeSet<Integer> kinds = new TreeSet<>();
        synchronized (state) {
            for (State.Room room : state.rooms.values()) {
                kinds.add(room.typeid);
            }
        }
        Fragment hall = ARouterUtil.navigationCommonListService().obtainHomeChatRoomFragment(104);
        shownHall = hall;
        View root = GroupTestSupport.show(hall);
        assertTrue("the tabs of chatroom/getAppNavv4", HostSupport.waitFor(() -> GroupTestSupport.find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == kinds.size()) != null));
        ViewPager tabs = (ViewPager) GroupTestSupport.find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == kinds.size());
        int index = kinds.headSet(kind).size();
        tabs.setCurrentItem(index, false);
        CommonRoomPagerFragment page = (CommonRoomPagerFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(index);
        assertTrue("the kind's tab page", HostSupport.waitFor(() -> page.getView() != null && page.getViewPager().getAdapter() != null));
        return page;
    }

    /** The page of the tab's sub tags that is of the class, selected as a tap on its title selects it. */
    static <T extends Fragment> T subTab(CommonRoomPagerFragment tab, Class<T> cls) {
        ViewPager pager = tab.getViewPager();
        List<T> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (cls.isInstance(page)) {
                pager.setCurrentItem(i, false);
                pages.add(cls.cast(page));
            }
        }
        assertEquals("one such sub tag", 1, pages.size());
        assertTrue(HostSupport.waitFor(() -> pages.get(0).getView() != null));
        return pages.get(0);
    }

    /** The rows the page lists, once it lists n. */
    private static HallLiveItemNewAdapter rows(HallLiveListFragment page, int n) {
        RecyclerView list = page.requireView().findViewById(R.id.rvList);
        assertTrue("the rooms on air are listed", HostSupport.waitFor(() -> list.getAdapter() instanceof HallLiveItemNewAdapter
                && ((HallLiveItemNewAdapter) list.getAdapter()).getData().size() == n));
        return (HallLiveItemNewAdapter) list.getAdapter();
    }

    @Test
    public void listsTheRoomsOnAirMostSeatedFirst() {
        State state = server.state();
        State.Room hall = RoomTestSupport.room(state, "交友大厅");
        State.Room idle = RoomTestSupport.room(state, "闲聊小屋");
        State.User guest = state.addUser("13600136600", "麦上嘉宾");
        synchronized (state) {
            hall.members.add(guest.uid);
        }
        assertEquals(null, RoomSeatEndpoints.setWheat(state, guest.uid, hall.cid, RoomSeatEndpoints.FIRST_GUEST_SEAT, 1));
        assertEquals("the host leaves the mic", null, RoomSeatEndpoints.setWheat(state, idle.ownerUid, idle.cid, 0, -1));
        int onAir;
        synchronized (state) {
            onAir = state.rooms.size() - 1;
        }
        GroupTestSupport.signInAs(state, "13800000002");

        HallLiveListFragment page = subTab(hallTab(1), HallLiveListFragment.class);
        // the first page (10 rows) of the rooms on air
        HallLiveItemNewAdapter rows = rows(page, Math.min(onAir, 10));
        List<String> titles = new ArrayList<>();
        for (HallListLiveItem row : rows.getData()) {
            titles.add(row.getTitle());
        }
        assertEquals("two on the seats come first", "交友大厅", titles.get(0));
        assertTrue("every kind's rooms", titles.contains("狼人杀 9人局") && titles.contains("K歌房"));
        assertFalse("no one on its seats", titles.contains("闲聊小屋"));
        assertEquals(2, rows.getData().get(0).getUser_avatars().size());
    }

    /** A tap on a row enters that room (闲聊小屋: the plain-seat kind 0, which this build's room screen opens). */
    @Test
    public void aTapOnARowEntersThatRoom() {
        State state = server.state();
        State.Room idle = RoomTestSupport.room(state, "闲聊小屋");
        synchronized (state) {
            idle.members.add(idle.ownerUid);
        }
        assertEquals("its host is on the mic", null,
                RoomSeatEndpoints.setWheat(state, idle.ownerUid, idle.cid, RoomSeatEndpoints.HOST_SEAT, 1));
        GroupTestSupport.signIn(state, "13800000002");

        HallLiveListFragment page = subTab(hallTab(1), HallLiveListFragment.class);
        RecyclerView list = page.requireView().findViewById(R.id.rvList);
        int[] at = {-1};
        assertTrue("the room is on air", HostSupport.waitFor(() -> {
            if (list.getAdapter() instanceof HallLiveItemNewAdapter) {
                List<HallListLiveItem> data = ((HallLiveItemNewAdapter) list.getAdapter()).getData();
                for (int i = 0; i < data.size(); i++) {
                    if ("闲聊小屋".equals(data.get(i).getTitle())) {
                        at[0] = i + ((HallLiveItemNewAdapter) list.getAdapter()).getHeaderLayoutCount();
                    }
                }
            }
            return at[0] >= 0;
        }));
        list.scrollToPosition(at[0]);
        assertTrue("its row is shown", HostSupport.waitFor(() -> list.findViewHolderForAdapterPosition(at[0]) != null));
        View row = list.findViewHolderForAdapterPosition(at[0]).itemView;
        assertEquals(R.id.root, row.getId());

        Intent entered = RoomTestSupport.tapEnters(row);
        RoomExtraBean extra = (RoomExtraBean) entered.getSerializableExtra("RoomExtraBean");
        assertNotNull(extra);
        assertEquals(String.valueOf(idle.cid), extra.getChannelName());
        assertEquals(idle.typeid, extra.getTypeId());
    }

    /**
     * The two game entries above the rooms on air (Gamesource/gameTypeList): the room kinds with the most people in
     * their rooms; a tap on the first enters that kind's fullest room (Gamesource/getTypeFleet), taking a seat of its
     * fleet on the way (Fleet/add).
     */
    @Test
    public void aGameEntryEntersTheFullestRoomOfItsKind() {
        State state = server.state();
        // a plain-seat room (kind 0, which this build's room screen opens) where most people are
        State.Room busy = state.addRoom(0, "人多的小屋", state.addUser("13600136630", "小屋主人").uid);
        for (int i = 1; i <= 6; i++) {
            busy.members.add(state.addUser("1360013663" + i, "小屋客人" + i).uid);
        }
        // its host, in the room, publishes a fleet there: the entry joins it before entering (Fleet/add)
        State.User host = state.users.get(busy.ownerUid);
        assertTrue(ask(host, "BASE_URL_PAPI/Agora/appv2info?format=json&channel=" + busy.cid).contains("\"error\":0"));
        assertTrue(stubserver.parts.FleetEndpoints.publish(state, host.uid, Map.of("cid", busy.cid, "typeid", 3, "areaid", 2,
                "areaidStr", "微信区", "levelidStr", "英勇黄金", "desc", "来玩", "tagid", 3, "fleetnum", 5)) > 0);
        Map<Integer, Integer> people = new java.util.HashMap<>();
        Map<Integer, State.Room> fullest = new java.util.HashMap<>();
        synchronized (state) {
            for (State.Room room : state.rooms.values()) {
                if ((room.typeid == 0 || room.typeid == 1 || room.typeid == 4) && room.password.isEmpty()) {
                    people.merge(room.typeid, room.members.size(), Integer::sum);
                    State.Room best = fullest.get(room.typeid);
                    if (best == null || room.members.size() > best.members.size()) {
                        fullest.put(room.typeid, room);
                    }
                }
            }
        }
        int kind = java.util.Collections.max(people.entrySet(), (a, b) -> a.getValue() != b.getValue().intValue()
                ? a.getValue() - b.getValue() : b.getKey() - a.getKey()).getKey();
        GroupTestSupport.signIn(state, "13800000002");

        HallLiveListFragment page = subTab(hallTab(1), HallLiveListFragment.class);
        assertTrue("two entries shown", HostSupport.waitFor(() -> {
            android.widget.TextView one = page.requireView().findViewById(R.id.btnGameEntryOne);
            android.widget.TextView two = page.requireView().findViewById(R.id.btnGameEntryTwo);
            return one != null && one.isShown() && one.getText().length() > 0 && two.getText().length() > 0;
        }));
        android.widget.TextView entry = page.requireView().findViewById(R.id.btnGameEntryOne);
        assertEquals(Map.of(0, "闲聊", 1, "聊天", 4, "音乐").get(kind) + "速配", entry.getText().toString());

        Intent entered = RoomTestSupport.tapEnters(entry);
        RoomExtraBean extra = (RoomExtraBean) entered.getSerializableExtra("RoomExtraBean");
        assertEquals(String.valueOf(fullest.get(kind).cid), extra.getChannelName());
        assertEquals(kind, extra.getTypeId());
        Map<?, ?> fleet = (Map<?, ?>) stubserver.parts.FleetEndpoints.published(state, busy.cid).get(0);
        assertEquals("he took a seat of the room's fleet beside its leader", 2, ((List<?>) fleet.get("uids")).size());
    }

    /** A call of another user's app to the server: the answer's text. */
    private static String ask(State.User user, String path) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Pulling up for more brings the rooms on air that are not listed yet, none twice (the hosts listed are left out),
     * also when a room goes on air at the top of the order after the first page is listed.
     */
    @Test
    public void moreBringsTheRoomsNotListedYet() {
        State state = server.state();
        List<State.Room> added = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            added.add(state.addRoom(0, "新开播" + i, state.addUser("1360013661" + i, "主播" + i).uid));
        }
        try {
            int onAir = 0;
            synchronized (state) {
                for (State.Room room : state.rooms.values()) {
                    onAir += RoomSeatEndpoints.seats(state, room).isEmpty() ? 0 : 1;
                }
            }
            assertTrue("more than a page on air", onAir > 10);
            GroupTestSupport.signInAs(state, "13800000002");

            HallLiveListFragment page = subTab(hallTab(1), HallLiveListFragment.class);
            HallLiveItemNewAdapter rows = rows(page, 10);
            // a room with three on its seats goes on air: it comes before the rooms listed last
            State.Room full = state.addRoom(0, "满麦新房", state.addUser("13600136620", "满麦主播").uid);
            added.add(full);
            for (int i = 1; i <= 2; i++) {
                State.User guest = state.addUser("1360013662" + i, "满麦嘉宾" + i);
                synchronized (state) {
                    full.members.add(guest.uid);
                }
                assertEquals(null, RoomSeatEndpoints.setWheat(state, guest.uid, full.cid, RoomSeatEndpoints.FIRST_GUEST_SEAT + i - 1, 1));
            }
            ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page.requireView().findViewById(R.id.smartRefresh)).autoLoadMore();
            assertTrue("the next page is listed", HostSupport.waitFor(() -> rows.getData().size() > 10));
            TreeSet<String> titles = new TreeSet<>();
            for (HallListLiveItem row : rows.getData()) {
                titles.add(row.getTitle());
            }
            assertEquals("each room once", rows.getData().size(), titles.size());
            assertTrue("the room that went on air", titles.contains("满麦新房"));
        } finally {
            for (State.Room room : added) {
                RoomSeatEndpoints.setWheat(state, room.ownerUid, room.cid, 0, -1);
                synchronized (state) {
                    state.rooms.values().remove(room);
                }
            }
        }
    }
}
