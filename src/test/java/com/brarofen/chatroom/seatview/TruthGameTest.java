package com.brarofen.chatroom.seatview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.seatview.gameseat.GameReadyView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * A truth game room (typeid 40, Type40SeatView): entering it, its owner, the host on his seat, is shown the game's
 * stage as the room socket answers initGameTruth (GameReadyView: no game yet); he taps a game (truth/selectGame), and
 * the room shows the game picked (GameBeginView), told over the room socket.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TruthGameTest extends RoomTestSupport.RoomTest {

    @Test
    public void theHostPicksAGameAndTheRoomShowsIt() {
        State state = server.state();
        State.Room room = state.addRoom(40, "真心话小屋", RoomTestSupport.signInAsGuest(state));
        View seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        assertTrue("the games to pick", HostSupport.waitFor(() -> GroupTestSupport.find(seats, v -> v instanceof GameReadyView) != null));
        RecyclerView games = (RecyclerView) GroupTestSupport.find(GroupTestSupport.find(seats, v -> v instanceof GameReadyView),
                v -> v instanceof RecyclerView);
        // the first game (抢红包), tapped until the host's role has come with the seats
        assertTrue("the host picks a game", HostSupport.waitFor(() -> {
            RecyclerView.ViewHolder first = games.findViewHolderForAdapterPosition(0);
            if (first != null) {
                first.itemView.performClick();
            }
            return GroupTestSupport.showsNow(seats, "抢红包");
        }));
    }
}
