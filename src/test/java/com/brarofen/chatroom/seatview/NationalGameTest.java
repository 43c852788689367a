package com.brarofen.chatroom.seatview;

import android.view.View;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * A national game room (typeid 43, Type43SeatView): entering it, a guest is shown the game's sign-up (立即参与) as the
 * room socket tells its stage (initChatroomStage's answer, typeid 33 type 93); he taps 立即参与 (nationalgame/join) and
 * the room's tug of war marks him in his team, told over the room socket.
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
}
