package com.brarofen.chatroom.seatview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A team room (type 29, five seats a team): entering it builds the 5-seat team row, and the team list the
 * room asks its socket for after the login (fleetScoreList, answered with typeid 17; no team yet) shows a free
 * team whose five seats wait for players. The
 * socket's TLS server runs in this JVM on the JDK's own TLS, which Robolectric's Conscrypt provider would replace.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeamRoomSeatTest extends RoomTestSupport.RoomTest {

    @Test
    public void aTeamRoomShowsAFreeTeamOfFiveSeats() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(29, "五排开黑", GroupTestSupport.user(state, "13800000001").uid);
        View screen = RoomTestSupport.enter(room).getWindow().getDecorView();
        assertTrue("the team list arrives", GroupTestSupport.shows(screen, "★自由组队★"));

        View fifth = screen.findViewById(R.id.rl_team_people_five);
        assertNotNull("the team row has a fifth seat", fifth);
        ViewGroup row = (ViewGroup) fifth.getParent();
        for (int seat = 1; seat <= 5; seat++) {
            TextView name = row.getChildAt(seat).findViewById(R.id.name);
            assertEquals("seat " + seat + " is free", "点击上车", name.getText().toString());
            assertTrue("seat " + seat + " can be tapped", row.getChildAt(seat).hasOnClickListeners());
        }
    }
}
