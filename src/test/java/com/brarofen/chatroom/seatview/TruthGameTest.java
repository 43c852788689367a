package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.seatview.gameseat.GameReadyView;
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;
import stubserver.parts.RoomSocket;

import static org.junit.Assert.assertNull;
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

    /** The first status comes without a game list: the grid empties with it, no built-in game is left to tap. */
    @Test
    public void aStatusWithoutGamesEmptiesTheGrid() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GameReadyView view = new GameReadyView(screen);
        screen.setContentView(view);
        RecyclerView games = (RecyclerView) GroupTestSupport.find(view, v -> v instanceof RecyclerView);
        assertTrue("the built-in games", HostSupport.waitFor(() -> games.getChildCount() == 4));
        view.setData(GsonUtil.fromJson("{\"stage\":0,\"sub_stage\":1,\"role\":0}", BaseGameStatusData.class));
        assertTrue("no game left", HostSupport.waitFor(() -> games.getChildCount() == 0));
    }

    /**
     * A player on a seat grabs his red packet in 抢红包 (truth/giveRedPacket), which the host picked and started: its
     * diamonds are added to his balance.
     */
    @Test
    public void aPlayerGrabsHisRedPacket() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User host = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(40, "真心话小屋", host.uid);
        Activity screen = RoomTestSupport.enterOnSocket(room);
        View seats = RoomTestSupport.seats(screen);
        assertNull(RoomSeatEndpoints.setWheat(state, me, room.cid, RoomSeatEndpoints.FIRST_GUEST_SEAT, 1));
        RoomSocket.seatsToRoom(state, room.cid);
        call(host, "Agora/appv2info?channel=" + room.cid);
        call(host, "truth/selectGame?cid=" + room.cid + "&game_id=1");
        call(host, "truth/startGame?cid=" + room.cid);
        assertTrue("the red packet to grab", HostSupport.waitFor(() -> seats.findViewById(R.id.ivRedPocket) != null
                && seats.findViewById(R.id.ivRedPocket).isShown()));
        seats.findViewById(R.id.ivRedPocket).performClick();
        assertTrue("his share shown", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, "领取了100")));
        // the pot's 100 diamonds, his alone on the seats, are his: the gift panel's balance shows them
        RoomTestSupport.tap(screen.findViewById(R.id.iv_room_gift));
        View decor = screen.getWindow().getDecorView();
        assertTrue("his balance", HostSupport.waitFor(() -> GroupTestSupport.showsNow(decor, "余额: 100")));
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
