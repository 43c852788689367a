package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.widget.PopupWindow;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.RoomPopsEndpoints;

import static org.junit.Assert.assertTrue;

/**
 * The room menu's 屏幕分享 (BaseRoomSetPop): 闲聊小屋's details give a user in it the right to share his screen; his
 * tap asks the server, which lets him share (the app then starts capturing), and the menu closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomSetPopScreenShareTest extends RoomTestSupport.RoomTest {
    @Test
    public void aUserInTheRoomSharesHisScreen() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        Activity screen = RoomTestSupport.enterAsGuest(state);
        int me = com.brarofen.android.uitl.mmkv.MmkvDataUtils.getInstance()
                .readInt(com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

        RoomTestSupport.menuItem(screen, R.id.tv_shared_screen).performClick();
        PopupWindow menu = RoomTestSupport.latestPopup();

        assertTrue("the server lets him share", HostSupport.waitFor(() -> RoomPopsEndpoints.sharing(state, room.cid, me)));
        assertTrue("the menu closes", HostSupport.waitFor(() -> !menu.isShowing()));
    }
}
