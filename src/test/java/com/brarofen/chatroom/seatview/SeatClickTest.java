package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A seat of the room as a guest sees it: the room's owner sits on the host seat (position 2, as
 * the stub server's seat list gives it), and tapping that seat opens his user card, with the
 * details the stub server has of him.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatClickTest {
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
    public void tappingTheHostsSeatShowsHisCard() {
        HostSupport.routerContext();
        GroupTestSupport.device();
        State state = server.state();
        GroupTestSupport.signIn(state, "13800000002");
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        State.User owner;
        synchronized (state) {
            owner = state.users.get(room.ownerUid);
        }
        Activity screen = RoomTestSupport.enter(room);
        assertTrue(screen instanceof CommonChatRoomActivity);

        View root = screen.getWindow().getDecorView();
        assertTrue("the seats are shown", HostSupport.waitFor(() -> GroupTestSupport.find(root, v -> v instanceof BaseSeatView) != null));
        BaseSeatView seats = (BaseSeatView) GroupTestSupport.find(root, v -> v instanceof BaseSeatView);
        assertTrue("the owner is on the host seat", HostSupport.waitFor(() -> seats.getHostUid() == owner.uid));

        seats.viewMap.get(2).performClick();
        assertTrue("his card opens", HostSupport.waitFor(() -> {
            PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return card != null && card.isShowing() && GroupTestSupport.shows(card.getContentView(), owner.nickname);
        }));
    }
}
