package com.brarofen.chatroom.seatview;

import android.view.View;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.State;
import stubserver.parts.RoomKindsPlayEndpoints;
import stubserver.parts.RoomSeatEndpoints;
import stubserver.parts.RoomSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    /**
     * A guest on a seat gets ready (准备), the host starts the game, and the guest, its first ready player, draws: he
     * is shown his words, takes others (换一批) and picks one, which the server keeps as the word drawn.
     */
    @Test
    public void aReadyGuestIsTheDrawerAndPicksHisWord() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User owner = GroupTestSupport.user(state, "13800000001");
        State.Room room = state.addRoom(35, "你画我猜", owner.uid);
        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        assertNull(RoomSeatEndpoints.setWheat(state, me, room.cid, RoomSeatEndpoints.FIRST_GUEST_SEAT, 1));
        RoomSocket.seatsToRoom(state, room.cid);

        View ready = seats.findViewById(R.id.btn_right);
        assertTrue("a seated guest may get ready", HostSupport.waitFor(() -> ready.isShown() && GroupTestSupport.showsNow(ready, "准备")));
        ready.performClick();
        assertTrue("the server keeps him ready", HostSupport.waitFor(() -> RoomKindsPlayEndpoints.setout(state, room.cid, me)));
        assertTrue("and he may take it back", HostSupport.waitFor(() -> GroupTestSupport.showsNow(ready, "取消")));

        assertNull("all are ready: the host starts", RoomKindsPlayEndpoints.startDrawing(state, room, owner.uid));
        String first = RoomKindsPlayEndpoints.words(state, room.cid).get(0);
        assertTrue("the drawer is shown his words", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, first)
                && GroupTestSupport.showsNow(seats, "选词阶段")));
        seats.findViewById(R.id.btn_refresh_update_select_words).performClick();
        assertTrue("换一批 takes other words", HostSupport.waitFor(() -> !first.equals(RoomKindsPlayEndpoints.words(state, room.cid).get(0))));
        String other = RoomKindsPlayEndpoints.words(state, room.cid).get(0);
        assertTrue("and shows them", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, other)));
        RoomTestSupport.row(GroupTestSupport.text(seats, other)).performClick();
        assertTrue("the server keeps the word he draws", HostSupport.waitFor(() -> other.equals(RoomKindsPlayEndpoints.drawWord(state, room.cid))));
    }

    /**
     * The host ends a game under way from the room's menu (结束游戏, Drawsomething/endGameClient): the room is back in
     * the game's first phase.
     */
    @Test
    public void theHostEndsTheGameFromTheMenu() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(35, "你画我猜", me);
        android.app.Activity screen = RoomTestSupport.enterOnSocket(room);
        BaseSeatView seats = RoomTestSupport.seats(screen);
        assertTrue("the host sits on the host's seat", HostSupport.waitFor(() -> Integer.valueOf(me)
                .equals(RoomSeatEndpoints.seats(state, room).get(RoomSeatEndpoints.HOST_SEAT))));
        // a guest sits and gets ready (his own session), and the host starts: the drawer picks his word
        State.User guest = GroupTestSupport.user(state, "13800000001");
        call(guest, "Agora/appv2info?channel=" + room.cid);
        assertNull(RoomSeatEndpoints.setWheat(state, guest.uid, room.cid, RoomSeatEndpoints.FIRST_GUEST_SEAT, 1));
        call(guest, "Drawsomething/setOutGame?type=1&cid=" + room.cid);
        assertNull(RoomKindsPlayEndpoints.startDrawing(state, room, me));
        assertTrue("the game is under way", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, "选词阶段")));

        RoomTestSupport.menuItem(screen, R.id.tv_finish_white_board).performClick();
        assertTrue("the game is ended", HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "解散成功")));
        assertTrue("the room is back in the game's first phase", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, "准备阶段")
                && !GroupTestSupport.showsNow(seats, "选词阶段")));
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
