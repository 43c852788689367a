package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A guest of a video room with teams (typeid 31, Type31SeatView) off the seats is offered 上麦, and a tap on a free
 * guest seat applies for it (the room socket's "setorder", CommonChatPresenter.seatClick): the server's mic queue holds
 * him, as the room's 麦序 count shows, for the host to seat him.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Type31SeatViewTest extends RoomTestSupport.RoomTest {

    @Test
    public void aGuestsTapOnAFreeSeatAppliesForIt() {
        State state = server.state();
        int guest = RoomTestSupport.signInAsGuest(state);
        State.Room room = RoomTestSupport.room(state, "31号房·麦位+车队");
        Activity screen = RoomTestSupport.enterOnSocket(room);
        BaseSeatView seats = RoomTestSupport.seats(screen);
        assertTrue("the host on his seat", HostSupport.waitFor(() -> seats.getHostUid() == room.ownerUid));
        View upMic = screen.findViewById(R.id.tv_shangmai);
        assertTrue("he is offered 上麦", HostSupport.waitFor(upMic::isShown));

        seats.viewMap.get(3).performClick();

        TextView queue = screen.findViewById(R.id.tv_maixu);
        assertTrue("the room's mic queue counts him", HostSupport.waitFor(() -> "麦序(1)".equals(queue.getText().toString())));
        assertEquals("the server's queue", guest, ((Map<?, ?>) RoomSeatEndpoints.queueList(state, room).get(0)).get("uid"));
    }
}
