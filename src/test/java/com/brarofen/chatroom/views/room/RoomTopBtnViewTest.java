package com.brarofen.chatroom.views.room;

import android.app.Activity;
import android.view.View;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.UsercenterEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The room's top bar. Collecting the room: on entering, the room asks the server whether the user has it
 * in the collection (not yet: the collect button shows); tapping the button collects it on the server
 * (the same followed rooms the user centre keeps) and the button goes; the menu's cancel undoes it. Leaving the room from the top
 * bar's menu: the room closes and tells the server (as its socket closes), which no longer counts the
 * user in it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTopBtnViewTest extends RoomTestSupport.RoomTest {
    private State state;
    private int guest;
    private State.Room room;

    /** A guest (小狼 hosts the room) enters 闲聊小屋 as the room list does. */
    private Activity enterAsGuest() {
        state = server.state();
        Activity screen = RoomTestSupport.enterAsGuest(state);
        guest = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        room = RoomTestSupport.room(state, "闲聊小屋");
        return screen;
    }

    @Test
    public void collectingAndUncollectingTheRoomFromItsTopBar() {
        Activity screen = enterAsGuest();
        View collect = screen.findViewById(R.id.flAttention);

        assertTrue("not collected yet: the collect button shows",
                HostSupport.waitFor(() -> collect.getVisibility() == View.VISIBLE));
        collect.performClick();

        assertTrue("the server has the room among the user's collected rooms",
                HostSupport.waitFor(() -> UsercenterEndpoints.followsRoom(state, guest, room.cid)));
        assertTrue("the collect button goes", HostSupport.waitFor(() -> collect.getVisibility() == View.GONE));
        assertTrue(MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_HAS_COLLECT));

        RoomTestSupport.menuItem(screen, R.id.tv_guanzhu_room).performClick();
        assertTrue("the server drops the room from the user's collected rooms",
                HostSupport.waitFor(() -> !UsercenterEndpoints.followsRoom(state, guest, room.cid)));
        assertTrue("the collect button shows again", HostSupport.waitFor(() -> collect.getVisibility() == View.VISIBLE));
    }

    @Test
    public void leavingFromTheRoomMenuTellsTheServerAndTheRoomsCountDrops() {
        Activity screen = enterAsGuest();
        int inRoom;
        synchronized (state) {
            assertTrue(room.members.contains(guest));
            inRoom = room.members.size();
        }

        RoomTestSupport.menuItem(screen, R.id.tv_loginout_room).performClick();

        assertTrue("the room closes", screen.isFinishing());
        assertTrue("the server no longer counts the guest in the room", HostSupport.waitFor(() -> {
            synchronized (state) {
                return !room.members.contains(guest);
            }
        }));
        synchronized (state) {
            assertEquals(inRoom - 1, room.members.size());
        }
    }
}
