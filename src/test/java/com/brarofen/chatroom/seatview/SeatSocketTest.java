package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.OrderBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking and leaving a seat go over the room's socket: the room connects to the stub server's socket
 * and logs in; "setwheat" (as the room's seat code posts it) seats a guest of 闲聊小屋, and a tap on his
 * own seat offers 下麦, which takes him down; the seat list the socket sends back (typeid 1) shows the
 * seat taken or empty. Applying ("setorder", as doJoinHostOther posts it) puts him in the room's mic
 * queue, which the socket sends back (typeid 5) for the room's 麦序 button to count; taking a seat takes
 * him out of it. The host of his own room takes a guest down from the guest's card (下麦); a seat that is
 * taken is refused with the server's reason (typeid 2 with an error). The socket's TLS runs on the JDK's own engines (Conscrypt off); the JVM trusts the
 * socket's key from its start (javax.net.ssl.trustStore, see stubserver.parts.RoomSocket).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SeatSocketTest extends RoomTestSupport.RoomTest {
    private State.Room room;
    private int guest;
    private String nickname;

    @Before
    public void signInAGuest() {
        State state = server.state();
        guest = RoomTestSupport.signInAsGuest(state);
        room = RoomTestSupport.room(state, "闲聊小屋");
        synchronized (state) {
            nickname = state.users.get(guest).nickname;
        }
        // each test starts with him on no seat and out of the mic queue (the tests share the server)
        RoomSeatEndpoints.setWheat(state, guest, room.cid, 0, -1);
        RoomSeatEndpoints.setOrder(state, guest, room.cid, -1);
    }

    @Test
    public void takingASeatShowsTheUserOnIt() {
        View seat = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room)).viewMap.get(3);
        assertFalse("the guest seat is empty", GroupTestSupport.showsNow(seat, nickname));

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", new TeacherUpMikeBean(guest, 3, room.cid, 0)));

        assertTrue("the user shows on the seat he took", GroupTestSupport.shows(seat, nickname));
    }

    @Test
    public void tappingHisOwnSeatTakesHimDown() {
        View seat = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room)).viewMap.get(3);
        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", new TeacherUpMikeBean(guest, 3, room.cid, 0)));
        assertTrue("he sits on seat 3", GroupTestSupport.shows(seat, nickname));

        seat.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the leave-seat pop is up", pop != null && pop.isShowing() && GroupTestSupport.showsNow(pop.getContentView(), "下麦"));
        pop.getContentView().findViewById(R.id.tv_under_wheat).performClick();

        assertTrue("the seat is empty", HostSupport.waitFor(() -> !GroupTestSupport.showsNow(seat, nickname)));
        assertFalse("the server took him down", RoomSeatEndpoints.seats(server.state(), room).containsValue(guest));
    }

    @Test
    public void aQueuedUserWhoTakesASeatLeavesTheMicQueue() {
        Activity screen = RoomTestSupport.enterOnSocket(room);
        View seat = RoomTestSupport.seats(screen).viewMap.get(3);
        TextView queue = screen.findViewById(R.id.tv_maixu);

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", new OrderBean(0, room.cid, "", guest)));
        assertTrue("the room's mic queue counts him", HostSupport.waitFor(() -> "麦序(1)".equals(queue.getText().toString())));

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", new TeacherUpMikeBean(guest, 3, room.cid, 0)));
        assertTrue("he is on the seat", GroupTestSupport.shows(seat, nickname));
        assertTrue("and out of the queue", HostSupport.waitFor(() -> "麦序".equals(queue.getText().toString())));
    }

    @Test
    public void theHostTakesAGuestDownFromHisCard() {
        State state = server.state();
        State.Room mine = state.addRoom(0, "我的小屋", guest);
        State.User other = GroupTestSupport.user(state, "13800000001");
        synchronized (state) {
            mine.members.add(other.uid);
        }
        assertNull(RoomSeatEndpoints.setWheat(state, other.uid, mine.cid, 3, 0));
        View seat = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(mine)).viewMap.get(3);
        assertTrue("the guest is on seat 3", GroupTestSupport.shows(seat, other.nickname));

        seat.performClick();
        assertTrue("the guest's card offers 下麦", HostSupport.waitFor(() -> RoomTestSupport.popupShows(other.nickname) && RoomTestSupport.popupShows("下麦")));
        GroupTestSupport.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "下麦").performClick();
        assertTrue("it asks first", HostSupport.waitFor(() -> RoomTestSupport.popupShows("您确定要将此用户踢出麦位吗？")));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_queding).performClick();

        assertTrue("the guest's seat is empty", HostSupport.waitFor(() -> !GroupTestSupport.showsNow(seat, other.nickname)));
        assertEquals("the host stays on his seat", Integer.valueOf(guest), RoomSeatEndpoints.seats(state, mine).get(RoomSeatEndpoints.HOST_SEAT));
    }

    @Test
    public void aTakenSeatIsRefusedWithTheServersReason() {
        State state = server.state();
        State.User other = GroupTestSupport.user(state, "13800000003");
        synchronized (state) {
            room.members.add(other.uid);
        }
        RoomSeatEndpoints.setWheat(state, other.uid, room.cid, 4, 0);
        try {
            RoomTestSupport.enterOnSocket(room);
            ShadowToast.reset();

            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", new TeacherUpMikeBean(guest, 4, room.cid, 0)));

            assertTrue("the server's reason is shown", HostSupport.waitFor(() -> {
                Toast toast = ShadowToast.getLatestToast();
                return toast != null && GroupTestSupport.showsNow(toast.getView(), "该麦位已有人");
            }));
            assertEquals("the seat stays his", Integer.valueOf(other.uid), RoomSeatEndpoints.seats(state, room).get(4));
        } finally {
            RoomSeatEndpoints.setWheat(state, other.uid, room.cid, 0, -1);
        }
    }
}
