package com.brarofen.chatroom.seatview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.RoomKindsSocket;
import stubserver.parts.RoomSeatEndpoints;
import stubserver.parts.RoomSocket;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The song room's singer (typeid 5 play 6, Type1006SeatView): the seated user the host made the singer is offered the
 * day's clock-in (Chatroom/checkClockIn); he clocks in (Chatroom/clockIn), once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class SingerClockInTest extends RoomTestSupport.RoomTest {

    @Test
    public void theSingerClocksInOnceADay() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(5, "唱歌房", GroupTestSupport.user(state, "13800000001").uid);
        room.live = 6;
        // entered from the list (no play known), the room screen opens anew in the room's play
        RoomTestSupport.enter(room);
        Intent[] again = new Intent[1];
        assertTrue("the room opens anew in its play", HostSupport.waitFor(() -> {
            Intent i = RoomTestSupport.started(CommonChatRoomActivity.class);
            again[0] = i != null ? i : again[0];
            return again[0] != null;
        }));
        Activity screen = RoomTestSupport.open(again[0]);
        GroupTestSupport.settle();
        BaseSeatView seats = RoomTestSupport.seats(screen);
        assertTrue("a song room's singer seats", seats instanceof Type1006SeatView);
        assertNull(RoomSeatEndpoints.setWheat(state, me, room.cid, RoomSeatEndpoints.FIRST_GUEST_SEAT, 1));
        // the host makes him the singer (the room socket's setLiveRec)
        RoomKindsSocket.setSeatFlag(state, room.cid, me, "live_rec", 1);

        View clockIn = seats.findViewById(R.id.tvSingerSignIn);
        // the room is told its seats (again until its socket, which the song room opens later, has them)
        assertTrue("the singer may clock in", HostSupport.waitFor(() -> {
            RoomSocket.seatsToRoom(state, room.cid);
            return clockIn.isShown();
        }));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        clockIn.performClick();
        assertTrue("he is told he clocked in", HostSupport.waitFor(() -> toastShows("打卡成功")));
        clockIn.performClick();
        assertTrue("a second time the same day, he is told he did", HostSupport.waitFor(() -> toastShows("今日已打卡")));
    }

    /** Whether the latest toast shows this text. */
    private static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && GroupTestSupport.showsNow(toast.getView(), text);
    }
}
