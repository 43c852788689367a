package com.brarofen.chatroom.seatview;

import android.widget.PopupWindow;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The wedding room (typeid 38, Type38SeatView): its host's step buttons. The first (wedding/nextStep) invites the
 * couples, the seated guests two by two (BaseInviteBrideAndGroomPop: one goes on stage, wedding/setCoupleWheat), then ends
 * that couple's wedding (BaseMarryFinishPop, wedding/finish); the second, once confirmed, takes everyone but
 * the host off the seats (wedding/clearWheat).
 */
@RunWith(RobolectricTestRunner.class)
public class WeddingRoomTest extends RoomTestSupport.RoomTest {

    @Test
    public void theHostInvitesTheCouplesAndClearsTheSeats() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(38, "婚礼殿堂", me);
        State.User bride = GroupTestSupport.user(state, "13800000001");
        State.User groom = GroupTestSupport.user(state, "13800000003");
        synchronized (state) {
            room.members.add(bride.uid);
            room.members.add(groom.uid);
        }
        assertNull(RoomSeatEndpoints.setWheat(state, bride.uid, room.cid, RoomSeatEndpoints.FIRST_GUEST_SEAT, 1));
        assertNull(RoomSeatEndpoints.setWheat(state, groom.uid, room.cid, RoomSeatEndpoints.FIRST_GUEST_SEAT + 1, 1));
        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        assertTrue("the host has his step buttons", HostSupport.waitFor(() -> seats.findViewById(R.id.ll_steps_btn).isShown()));

        seats.findViewById(R.id.rl_step_one).performClick();
        assertTrue("the couples are invited", HostSupport.waitFor(() -> RoomTestSupport.popupShows(bride.nickname)
                && RoomTestSupport.popupShows(groom.nickname)));
        PopupWindow invite = RoomTestSupport.latestPopup();
        invite.getContentView().findViewById(R.id.tv_yaoqing).performClick();
        assertTrue("the couple goes on stage", HostSupport.waitFor(() -> !invite.isShowing()));

        // the next step (its button takes one tap in 800 ms) ends the couple's wedding
        assertTrue("the host may end their wedding", HostSupport.waitFor(() -> stepShows(seats, "确定")
                && RoomTestSupport.popupShows(bride.nickname)));
        PopupWindow finish = RoomTestSupport.latestPopup();
        finish.getContentView().findViewById(R.id.tv_sure).performClick();
        assertTrue("the wedding ends", HostSupport.waitFor(() -> !finish.isShowing()));
        assertTrue("the couple is wed", HostSupport.waitFor(() -> stepShows(seats, "已结束")));
        RoomTestSupport.latestPopup().dismiss();

        seats.findViewById(R.id.rl_step_two).performClick();
        assertTrue("clearing the seats asks first", HostSupport.waitFor(() -> RoomTestSupport.popupShows("确认后会将所有人下麦，重新开始活动")));
        PopupWindow ask = RoomTestSupport.latestPopup();
        android.widget.TextView sure = ask.getContentView().findViewById(R.id.tv_queding);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        assertTrue("only the host stays seated", HostSupport.waitFor(() -> RoomSeatEndpoints.seats(state, room).size() == 1
                && RoomSeatEndpoints.seats(state, room).containsValue(me)));
    }

    /** Taps the host's next step until its pop shows the text (the button takes one tap in 800 ms). */
    private static boolean stepShows(BaseSeatView seats, String text) {
        if (!RoomTestSupport.popupShows(text)) {
            seats.findViewById(R.id.rl_step_one).performClick();
        }
        return RoomTestSupport.popupShows(text);
    }
}
