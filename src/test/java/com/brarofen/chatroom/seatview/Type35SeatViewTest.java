package com.brarofen.chatroom.seatview;

import android.view.View;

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
 * The draw-and-guess room (typeid 35): its board's tool bar sets the tools again from each state the board publishes,
 * so a board that published every setting anew kept the main thread busy for ever. A guest enters it as the room list
 * does and sees its board, waiting for the players to get ready.
 */
@RunWith(RobolectricTestRunner.class)
public class Type35SeatViewTest extends RoomTestSupport.RoomTest {

    @Test
    public void aGuestEntersTheDrawingRoomAndSeesItsBoard() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(35, "你画我猜", owner.uid);

        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enter(room));
        assertTrue("the seats are the drawing room's", seats instanceof Type35SeatView);
        View board = seats.findViewById(R.id.card_white_board_wrap);
        assertTrue("its board is drawn, in the game's first phase",
                HostSupport.waitFor(() -> board.isShown() && board.getHeight() > 0 && GroupTestSupport.showsNow(seats, "准备阶段")));
    }
}
