package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The leave-seat pop (BaseUnderWheatPop): a user on a seat taps his own seat; its 下麦 takes him down (the room socket's setwheat). */
@RunWith(RobolectricTestRunner.class)
public class BaseUnderWheatPopTest extends RoomTestSupport.RoomTest {

    @Test
    public void aGuestTapsHisSeatAndLeavesIt() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User guest;
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        synchronized (state) {
            guest = state.users.get(me);
            room.members.add(me);
        }
        assertNull(RoomSeatEndpoints.setWheat(state, me, room.cid, 3, 0));
        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        // his name on the seats, in the seat that takes taps
        View seat = GroupTestSupport.text(seats, guest.nickname);
        assertTrue("he sits on a seat", seat != null);
        while (!seat.hasOnClickListeners()) {
            seat = (View) seat.getParent();
        }
        seat.performClick();
        assertTrue("his seat offers to leave it", HostSupport.waitFor(() -> {
            PopupWindow p = RoomTestSupport.latestPopup();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tv_under_wheat) != null;
        }));
        View leave = RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_under_wheat);
        assertTrue(GroupTestSupport.shows(RoomTestSupport.latestPopup().getContentView(), "下麦"));
        RoomTestSupport.tap(leave);
        assertTrue("the server takes him down", HostSupport.waitFor(() -> !RoomSeatEndpoints.seats(state, room).containsValue(me)));
    }
}
