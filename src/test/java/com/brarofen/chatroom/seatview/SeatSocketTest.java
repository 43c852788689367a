package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.view.View;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Taking a seat goes over the room's socket: the room connects to the stub server's socket and
 * logs in; the up-mike request ("setwheat", as the room's seat code posts it) seats the user, and
 * the seat list the socket sends back (typeid 1) shows him on that seat. The socket's TLS server
 * runs in this JVM on the JDK's own TLS, which Robolectric's Conscrypt provider would replace.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SeatSocketTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void takingASeatShowsTheUserOnIt() {
        HostSupport.routerContext();
        GroupTestSupport.device();
        State state = server.state();
        GroupTestSupport.signIn(state, "13800000002");
        int guest = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        String nickname;
        synchronized (state) {
            nickname = state.users.get(guest).nickname;
        }
        Activity screen = RoomTestSupport.enter(room);
        View root = screen.getWindow().getDecorView();
        assertTrue("the seats are shown", HostSupport.waitFor(() -> GroupTestSupport.find(root, v -> v instanceof BaseSeatView) != null));
        BaseSeatView seats = (BaseSeatView) GroupTestSupport.find(root, v -> v instanceof BaseSeatView);
        assertTrue("the guest seat is empty", !GroupTestSupport.shows(seats.viewMap.get(3), nickname));

        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", new TeacherUpMikeBean(guest, 3, room.cid, 0)));

        assertTrue("the user shows on the seat he took", HostSupport.waitFor(() -> GroupTestSupport.shows(seats.viewMap.get(3), nickname)));
    }
}
