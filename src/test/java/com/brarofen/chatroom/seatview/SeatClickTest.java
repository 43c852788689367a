package com.brarofen.chatroom.seatview;

import android.app.Activity;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's seats, tapped. As a guest sees it, the room's owner sits on the host seat (position 2, as
 * the stub server's seat list gives it), and tapping that seat opens his user card, with the details
 * the stub server has of him. As the host of his own room sees it, a guest's seat opens the guest's
 * card with the host's menu, whose 禁言 (after asking) mutes the guest in the room on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatClickTest extends RoomTestSupport.RoomTest {

    @Test
    public void tappingTheHostsSeatShowsHisCard() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        State.User owner;
        synchronized (state) {
            owner = state.users.get(room.ownerUid);
        }
        Activity screen = RoomTestSupport.enter(room);
        assertTrue(screen instanceof CommonChatRoomActivity);

        BaseSeatView seats = RoomTestSupport.seats(screen);
        assertTrue("the owner is on the host seat", HostSupport.waitFor(() -> seats.getHostUid() == owner.uid));

        seats.viewMap.get(2).performClick();
        assertTrue("his card opens", HostSupport.waitFor(() -> RoomTestSupport.popupShows(owner.nickname)));
    }

    @Test
    public void theHostMutesAGuestFromTheMenuOfHisSeat() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(0, "我的小屋", me);
        State.User guest = GroupTestSupport.user(state, "13800000001");
        synchronized (state) {
            room.members.add(guest.uid);
        }
        assertNull(RoomSeatEndpoints.setWheat(state, guest.uid, room.cid, 3, 0));
        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enter(room));
        assertTrue("he hosts his room", HostSupport.waitFor(() -> seats.getHostUid() == me));
        assertTrue("the guest is on seat 3", GroupTestSupport.shows(seats.viewMap.get(3), guest.nickname));

        seats.viewMap.get(3).performClick();
        assertTrue("the guest's card offers 禁言", HostSupport.waitFor(() -> RoomTestSupport.popupShows(guest.nickname) && RoomTestSupport.popupShows("禁言")));
        GroupTestSupport.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "禁言").performClick();
        assertTrue("it asks first", HostSupport.waitFor(() -> RoomTestSupport.popupShows("您确定要将此用户禁言吗？")));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_queding).performClick();

        assertTrue("the server has him muted", HostSupport.waitFor(() -> RoomSeatEndpoints.muted(state, room.cid, guest.uid)));
    }
}
