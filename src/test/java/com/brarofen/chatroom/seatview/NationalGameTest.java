package com.brarofen.chatroom.seatview;

import android.view.View;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A national game room (typeid 43, Type43SeatView): entering it, a guest is shown the game's sign-up (立即参与) as the
 * room socket tells its stage (initChatroomStage's answer, typeid 33 type 93); he taps 立即参与 (nationalgame/join) and
 * the room's tug of war marks him in his team, told over the room socket. Its host, once both teams have players,
 * taps 开始 (nationalgame/button): the room leaves its sign-up for the game's first round, where both teams' cheer
 * buttons show.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NationalGameTest extends RoomTestSupport.RoomTest {

    @Test
    public void aGuestSignsUpAndTheRoomShowsHimInHisTeam() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(43, "全民赛事", RoomTestSupport.room(state, "闲聊小屋").ownerUid);
        View seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        View mine = seats.findViewById(R.id.tvBlueMineTeam);
        assertTrue("the sign-up", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, "立即参与")));
        assertTrue("in no team yet", mine.getVisibility() != View.VISIBLE);
        RoomTestSupport.tap(seats.findViewById(R.id.tvParticipate));
        assertTrue("in the blue team", HostSupport.waitFor(() -> mine.getVisibility() == View.VISIBLE));
    }

    @Test
    public void theHostStartsTheGameOnceBothTeamsHavePlayers() throws IOException {
        State state = server.state();
        State.Room room = state.addRoom(43, "全民赛事", RoomTestSupport.signInAsGuest(state));
        // two guests enter and sign up: each joins the smaller team
        for (String phone : new String[]{"13800000001", "13800000003"}) {
            call(GroupTestSupport.user(state, phone), "Agora/appv2info?channel=" + room.cid);
            call(GroupTestSupport.user(state, phone), "nationalgame/join?cid=" + room.cid);
        }
        View seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        View participate = seats.findViewById(R.id.tvParticipate);
        assertTrue("the sign-up", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, "立即参与")));
        RoomTestSupport.tap(seats.findViewById(R.id.flGameStart));
        assertTrue("the first round, cheered by both teams", HostSupport.waitFor(() -> participate.getVisibility() == View.GONE
                && seats.findViewById(R.id.flLeftComeOn).getVisibility() == View.VISIBLE
                && seats.findViewById(R.id.flRightComeOn).getVisibility() == View.VISIBLE));
    }

    /**
     * In the game's second round, the 对决赛 (rock paper scissors), a player is shown his throws; he throws 石头, his
     * opponent (the other team's first) 剪刀, and the tug of war scores the throw to his team.
     */
    @Test
    public void aPlayerWinsAThrowOfTheDuel() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.User host = GroupTestSupport.user(state, "13800000001");
        State.User other = GroupTestSupport.user(state, "13800000003");
        State.Room room = state.addRoom(43, "全民赛事", host.uid);
        View seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        assertTrue("the sign-up", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, "立即参与")));
        RoomTestSupport.tap(seats.findViewById(R.id.tvParticipate));
        assertTrue("in the blue team", HostSupport.waitFor(() -> seats.findViewById(R.id.tvBlueMineTeam).getVisibility() == View.VISIBLE));
        call(other, "Agora/appv2info?channel=" + room.cid);
        call(other, "nationalgame/join?cid=" + room.cid);
        call(host, "Agora/appv2info?channel=" + room.cid);
        call(host, "nationalgame/button?cid=" + room.cid);
        call(host, "nationalgame/button?cid=" + room.cid);
        assertTrue("his throws", HostSupport.waitFor(() -> GroupTestSupport.showsNow(seats, "石\n头")));
        GroupTestSupport.text(seats, "石\n头").performClick();
        call(other, "nationalgame/guess?cid=" + room.cid + "&base_id=2&number=1&guess_type=2");
        TextView blue = seats.findViewById(R.id.tvThisBlueGameValue);
        TextView red = seats.findViewById(R.id.tvThisRedGameValue);
        assertTrue("his team wins the throw", HostSupport.waitFor(() -> "本局：1".equals(blue.getText().toString())));
        assertEquals("本局：0", red.getText().toString());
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
