package com.brarofen.chatroom.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.group.GroupTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a room the way the home's room list does it (the room component service's
 * jumpChatRoomActivity with the list item's typeid and channel, JoinInRoomUtils): the room screen
 * opens, asks the stub server for the room's details and seats, and shows the room's title and the
 * host on the host seat; the server counts the user in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonChatRoomActivityTest {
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

    private static State.Room room(String title) {
        synchronized (server.state()) {
            for (State.Room r : server.state().rooms.values()) {
                if (title.equals(r.title)) {
                    return r;
                }
            }
        }
        throw new AssertionError(title);
    }

    /** The last screen asked for since the queue was emptied, or null. */
    private static Intent lastStarted() {
        Intent last = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    @Test
    public void enteringFromTheRoomListShowsTheRoomsTitleAndHost() {
        GroupTestSupport.device();
        State state = server.state();
        GroupTestSupport.signIn(state, "13800000002"); // 阿月, a guest in 小狼's room
        State.User guest = GroupTestSupport.user(state, "13800000002");
        State.Room room = room("闲聊小屋");
        lastStarted();

        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatRoomService rooms = ARouterUtil.navigationChatRoomService();
        assertNotNull("ARouter hands out the room service", rooms);
        rooms.jumpChatRoomActivity(list, null,
                "{\"typeid\":" + room.typeid + ",\"channel_name\":\"" + room.cid + "\",\"ifShowAnimation\":true}");

        Intent started = lastStarted();
        assertNotNull("the room screen is started", started);
        assertEquals(CommonChatRoomActivity.class.getName(), started.getComponent().getClassName());
        Activity screen = GroupTestSupport.open(started);

        assertTrue("the room's title is shown", GroupTestSupport.shows(screen, "闲聊小屋"));
        assertTrue("the host sits on the host seat", GroupTestSupport.shows(screen, "小狼"));
        synchronized (state) {
            assertTrue("the server counts the guest in the room", room.members.contains(guest.uid));
        }
    }
}
