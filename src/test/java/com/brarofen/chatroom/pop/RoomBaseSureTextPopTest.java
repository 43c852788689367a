package com.brarofen.chatroom.pop;

import android.view.View;
import android.widget.Toast;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The empty host seat, tapped (CommonChatPresenter.seatClick, onHost). The room's owner, who has left it for a guest
 * seat, is asked (RoomBaseSureTextPop) whether to take the host seat; on 确定 the stub server seats him there and
 * the seats show him as host. A guest who taps it is told that the room has no host, and no question opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBaseSureTextPopTest extends RoomTestSupport.RoomTest {

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }

    /** A seat of the seat view (its viewMap, by position). */
    @SuppressWarnings("unchecked")
    private static View seat(BaseSeatView seats, int position) {
        try {
            Field map = BaseSeatView.class.getDeclaredField("viewMap");
            map.setAccessible(true);
            return ((Map<Integer, ? extends View>) map.get(seats)).get(position);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theOwnerIsAskedAndTakesTheEmptyHostSeat() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User self;
        synchronized (state) {
            self = state.users.get(me);
        }
        State.Room room = state.addRoom(0, "我的小屋", me);
        assertNull("he moves from the host seat to seat 3", RoomSeatEndpoints.setWheat(state, me, room.cid, 3, 0));

        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        assertTrue("he is shown on seat 3", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seat(seats, 3), self.nickname)));

        seat(seats, 2).performClick();
        assertTrue("he is asked whether to host", HostSupport.waitFor(() -> RoomTestSupport.popupShows("您是否要上主持麦位？")));
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_queding).performClick();

        assertTrue("the server seats him on the host seat",
                HostSupport.waitFor(() -> Integer.valueOf(me).equals(RoomSeatEndpoints.seats(state, room).get(RoomSeatEndpoints.HOST_SEAT))));
        assertTrue("the seats show him as host", HostSupport.waitFor(() -> seats.getHostUid() == me));
        assertFalse("seat 3 is free again", RoomSeatEndpoints.seats(state, room).containsKey(3));
    }

    @Test
    public void aGuestIsToldThereIsNoHost() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(0, "他的小屋", owner.uid);
        assertNull(RoomSeatEndpoints.setWheat(state, owner.uid, room.cid, 3, 0));

        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        assertTrue("the owner is shown on seat 3", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seat(seats, 3), owner.nickname)));

        seat(seats, 2).performClick();
        assertTrue("he is told the room has no host", HostSupport.waitFor(() -> toastSays("暂无主持人")));
        assertFalse("no question opens", RoomTestSupport.popupShows("您是否要上主持麦位？"));
        assertEquals("the host seat stays free", null, RoomSeatEndpoints.seats(state, room).get(RoomSeatEndpoints.HOST_SEAT));
    }
}
