package com.brarofen.chatroom.seatview;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * Room 54 with its sofa template (the seeded 54号房, tpl_id 57): entering it, its seats are dressed in the template's
 * pictures (wheatavatar/getWheatAvatar), each seat's cover shown.
 */
@RunWith(RobolectricTestRunner.class)
public class Type54SeatViewTest extends RoomTestSupport.RoomTest {

    @Test
    public void theSofaRoomsSeatsWearTheirPictures() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room room;
        synchronized (state) {
            room = state.rooms.values().stream().filter(r -> r.typeid == 54).findFirst().orElseThrow();
        }
        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enter(room));
        assertTrue("the seats wear the template's pictures", HostSupport.waitFor(() ->
                GroupTestSupport.find(seats, v -> v.getId() == R.id.fl_seat_avatar_cover && v.isShown()) != null));
    }
}
