package com.brarofen.chatroom.seatview;

import android.widget.PopupWindow;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The position PK room (typeid 57, Type57SeatView): a player on another seat asks to change seats with the user
 * (pk/exchange); the user is asked (typeid 33 type 160) and agrees (pk/confirm): the two change seats.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Type57SeatViewTest extends RoomTestSupport.RoomTest {

    @Test
    public void aPlayerAsksToChangeSeatsAndTheUserAgrees() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User other = GroupTestSupport.user(state, "13800000003");
        State.Room room = state.addRoom(57, "位置PK", GroupTestSupport.user(state, "13800000001").uid);
        RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        call(other, "Agora/appv2info?channel=" + room.cid);
        int mine = RoomSeatEndpoints.FIRST_GUEST_SEAT;
        int his = RoomSeatEndpoints.FIRST_GUEST_SEAT + 1;
        assertNull(RoomSeatEndpoints.setWheat(state, me, room.cid, mine, 1));
        assertNull(RoomSeatEndpoints.setWheat(state, other.uid, room.cid, his, 1));

        call(other, "pk/exchange?cid=" + room.cid + "&position_order=" + mine);
        assertTrue("the user is asked", HostSupport.waitFor(() -> RoomTestSupport.popupShows(other.nickname + "想和你交换位置，是否同意")));
        PopupWindow ask = RoomTestSupport.latestPopup();
        android.widget.TextView agree = ask.getContentView().findViewById(R.id.tv_queding);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        assertTrue("the two change seats", HostSupport.waitFor(() -> Integer.valueOf(me).equals(RoomSeatEndpoints.seats(state, room).get(his))));
        assertEquals(Integer.valueOf(other.uid), RoomSeatEndpoints.seats(state, room).get(mine));
    }

    /** A request of another user (his own session) to the server. */
    private static void call(State.User user, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "BASE_URL_PAPI/" + path).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }
}
