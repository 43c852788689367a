package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.OkGoHelper;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.RoomConditionUtils;
import com.brarofen.commonlist.data.model.HallListItemBean;
import com.brarofen.commonlist.home.adapter.HallListComAdapter;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each kind of room the room screen opens (RoomConditionUtils; CommonChatFragment.createSeatView gives each its seat
 * view, typeid 5 by its play), as a guest finds it: in the hall's tab of its kind (chatroom/getAppNavv4,
 * Chatroom/getAppNewListV3) a tap on its row enters it, its seat view shows its host on his seat, the guest takes a seat
 * and leaves it (the room socket's setwheat, as the seat code posts it), and he leaves the room. The stub server seeds a
 * room of each kind; the KTV play (live 24) is the one a song room's owner sets himself (SongRoomPlaysTest).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RoomKindsTest extends RoomTestSupport.RoomTest {

    /** The seat view createSeatView gives the kind. */
    private static String seatView(int typeid, int live) {
        if (typeid == 5) {
            return live == 18 ? "Type5SeatView" : "Type" + (live == 4 ? 1003 : 1000 + live) + "SeatView";
        }
        return typeid == 0 || typeid == 41 || typeid == 50 || typeid == 53 ? "Type0SeatView" : "Type" + typeid + "SeatView";
    }

    /**
     * The kinds whose game area loads the room's game on entering: the page of game_custom (GameEndpoints.roomGame),
     * or the game files WebViewManager and GameAssetManager fetch and open (46, 48, 51, 5/17).
     */
    private static final Set<String> GAMES = Set.of("Type46SeatView", "Type47SeatView", "Type48SeatView",
            "Type51SeatView", "Type54SeatView", "Type1017SeatView");

    @Test
    public void eachKindOpensFromTheHallWithItsSeats() {
        // a device with room for the games' files (the app checks before fetching them)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // a user who agreed to the terms: the app gives OkGo (the games' downloads) its shared client; a client of
        // its own, made here, would take OkHttp's platform, chosen once for the JVM, maybe Conscrypt's that is off here
        OkGoHelper.initOkGo(RuntimeEnvironment.getApplication());
        State state = server.state();
        int guest = RoomTestSupport.signInAsGuest(state);
        State.Room plain = RoomTestSupport.room(state, "闲聊小屋");
        State.Room ktv = state.addRoom(5, "5号房玩法24·麦位+歌单", plain.ownerUid);
        ktv.live = 24;
        String me;
        String host;
        List<State.Room> kinds = new ArrayList<>();
        TreeSet<Integer> tabs = new TreeSet<>();
        synchronized (state) {
            me = state.users.get(guest).nickname;
            host = state.users.get(plain.ownerUid).nickname;
            for (State.Room room : state.rooms.values()) {
                tabs.add(room.typeid);
                if (RoomConditionUtils.allowUserCommonChatFragment(room.typeid)) {
                    kinds.add(room);
                }
            }
        }
        // kinds to leave out while developing, e.g. -Dkinds.skip=,35/0,5/5, (typeid/live)
        String skip = System.getProperty("kinds.skip", "");
        Fragment hall = ARouterUtil.navigationCommonListService().obtainHomeChatRoomFragment(104);
        View root = GroupTestSupport.show(hall);
        assertTrue("a tab a kind", HostSupport.waitFor(() -> GroupTestSupport.find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == tabs.size()) != null));
        ViewPager pager = (ViewPager) GroupTestSupport.find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == tabs.size());
        Set<String> seen = new TreeSet<>();
        try {
            for (State.Room room : kinds) {
                String kind = room.title + " (" + seatView(room.typeid, room.live) + ")";
                if (skip.contains("," + room.typeid + "/" + room.live + ",")) {
                    continue;
                }
                pager.setCurrentItem(tabs.headSet(room.typeid).size(), false);
                View row = row(root, room);
                BaseSeatView seats = seats(RoomTestSupport.open(RoomTestSupport.tapEnters(row)));
                assertEquals(kind, seatView(room.typeid, room.live), seats.getClass().getSimpleName());
                // its host seat, and its first guest seat (a kind may have either alone)
                int free = 0;
                for (int position : new TreeSet<>(seats.viewMap.keySet())) {
                    if (free == 0 && position >= RoomSeatEndpoints.FIRST_GUEST_SEAT
                            && position < RoomSeatEndpoints.FIRST_GUEST_SEAT + RoomSeatEndpoints.GUEST_SEATS) {
                        free = position;
                    }
                }
                boolean hostSeat = seats.viewMap.containsKey(RoomSeatEndpoints.HOST_SEAT);
                // or its teams' seats (shown to a team's members), or none: the web game play's seat view inflates no
                // seats (Type1014SeatView.initView)
                assertTrue(kind + ": its seats", hostSeat || free > 0 || !seats.teamViewMap.isEmpty()
                        || seats instanceof Type1014SeatView);
                // his name shown, with a size (a seat view whose layout leaves it no room draws nothing)
                assertTrue(kind + ": the host on his seat", !hostSeat || HostSupport.waitFor(() -> GroupTestSupport.find(seats,
                        v -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v instanceof TextView
                                && ((TextView) v).getText().toString().contains(host)) != null));
                assertTrue(kind + ": its game loaded", !GAMES.contains(seats.getClass().getSimpleName()) || HostSupport.waitFor(() ->
                        GroupTestSupport.find(seats, v -> v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) != null));
                if (free > 0) {
                    assertTrue(kind + ": the guest on the seat he took", asking(new TeacherUpMikeBean(guest, free, room.cid, 0),
                            () -> GroupTestSupport.showsNow(seats, me)));
                    assertTrue(kind + ": and off it", asking(new TeacherUpMikeBean(guest, 0, room.cid, -1),
                            () -> GroupTestSupport.find(seats, v -> v.isShown() && v instanceof TextView && ((TextView) v).getText()
                                    .toString().contains(me)) == null && !RoomSeatEndpoints.seats(state, room).containsValue(guest)));
                }
                RoomTestSupport.leave();
                seen.add(seats.getClass().getSimpleName());
            }
        } finally {
            hall.getParentFragmentManager().beginTransaction().remove(hall).commitNowAllowingStateLoss();
        }
        if (skip.isEmpty()) {
            assertEquals("each seat view createSeatView names", 61, seen.size());
        }
    }

    /**
     * The entered room's seat view. A song room entered in another play than its own (a room list's row carries
     * none) is finished and entered again in its own (CommonChatPresenter, on the room's details): that one's.
     */
    private static BaseSeatView seats(Activity screen) {
        Intent[] again = {null};
        assertTrue("the seats, or the room entered again", HostSupport.waitFor(() -> {
            again[0] = again[0] != null ? again[0] : RoomTestSupport.started(CommonChatRoomActivity.class);
            return again[0] != null || GroupTestSupport.find(screen.getWindow().getDecorView(), v -> v instanceof BaseSeatView) != null;
        }));
        return RoomTestSupport.seats(again[0] != null ? RoomTestSupport.open(again[0]) : screen);
    }

    /**
     * Posts setwheat as the seat code does until done: the room socket, which this entry's setchannel moves to the
     * room, may not hear the room yet.
     */
    private static boolean asking(TeacherUpMikeBean seat, java.util.function.BooleanSupplier done) {
        long[] next = {0};
        return HostSupport.waitFor(() -> {
            if (System.currentTimeMillis() > next[0]) {
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", seat));
                next[0] = System.currentTimeMillis() + 1000;
            }
            return done.getAsBoolean();
        });
    }

    /** The room's row in the list of its kind's tab, shown. */
    private static View row(View root, State.Room room) {
        RecyclerView[] list = new RecyclerView[1];
        int[] at = {-1};
        assertTrue(room.title + " is listed", HostSupport.waitFor(() -> {
            GroupTestSupport.find(root, v -> {
                if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof HallListComAdapter) {
                    HallListComAdapter adapter = (HallListComAdapter) ((RecyclerView) v).getAdapter();
                    List<HallListItemBean> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getCid() == room.cid) {
                            list[0] = (RecyclerView) v;
                            at[0] = i + adapter.getHeaderLayoutCount();
                        }
                    }
                }
                return false;
            });
            return at[0] >= 0;
        }));
        list[0].scrollToPosition(at[0]);
        assertTrue("its row is shown", HostSupport.waitFor(() -> list[0].findViewHolderForAdapterPosition(at[0]) != null));
        return list[0].findViewHolderForAdapterPosition(at[0]).itemView;
    }
}
