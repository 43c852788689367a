package com.brarofen.chatroom.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a room the way the home's room list does it (the room component service's
 * jumpChatRoomActivity with the list item's typeid and channel, JoinInRoomUtils): the room screen
 * opens, asks the stub server for the room's details and seats, and shows the room's title and the
 * host on the host seat; the server counts the user in the room. A room of a type this room screen
 * does not hold (RoomConditionUtils.allowUserCommonChatFragment) is not opened: the user is asked to update.
 * Leaving with back, without the system floating-window permission, first offers to open it; cancel closes the
 * room into the app's own floating window.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonChatRoomActivityTest extends RoomTestSupport.RoomTest {

    @Test
    public void enteringFromTheRoomListShowsTheRoomsTitleAndHost() {
        State state = server.state();
        int guest = RoomTestSupport.signInAsGuest(state); // a guest: 小狼 hosts the room
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");

        Activity screen = RoomTestSupport.enter(room);

        assertTrue("the room's title is shown", GroupTestSupport.shows(screen, "闲聊小屋"));
        assertTrue("the host sits on the host seat", GroupTestSupport.shows(screen, "小狼"));
        synchronized (state) {
            assertTrue("the server counts the guest in the room", room.members.contains(guest));
        }
    }

    @Test
    public void aRoomTypeTheRoomScreenDoesNotHoldIsNotOpened() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room room = RoomTestSupport.room(state, "交友大厅"); // typeid 1: this version's room screen does not open it

        RoomTestSupport.jump(room);

        assertNull("no room screen", RoomTestSupport.started(CommonChatRoomActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("a toast tells why", toast);
        assertEquals("请下载最新版本", ((TextView) GroupTestSupport.find(toast.getView(), v -> v instanceof TextView)).getText().toString());
    }

    @Test
    public void aRoomTypeTheRoomScreenDoesNotHoldLeavesTheRoomTheUserIsIn() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        Activity screen = RoomTestSupport.enter(RoomTestSupport.room(state, "闲聊小屋"));
        assertTrue(GroupTestSupport.shows(screen, "闲聊小屋"));

        RoomTestSupport.jump(RoomTestSupport.room(state, "交友大厅")); // typeid 1: not opened, the user is asked to update
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("no room screen", RoomTestSupport.started(CommonChatRoomActivity.class));
        assertFalse("the room the user is in stays open", screen.isFinishing());
    }

    @Test
    public void backWithoutTheOverlayPermissionOffersItAndCancelClosesTheRoom() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        Activity screen = RoomTestSupport.enter(RoomTestSupport.room(state, "闲聊小屋"));
        assertTrue(GroupTestSupport.shows(screen, "闲聊小屋"));

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("the room asks for the floating-window permission", ask);
        View dialog = ask.getWindow().getDecorView();
        assertTrue(GroupTestSupport.shows(dialog, "开启系统悬浮窗"));
        assertFalse("the room stays while it asks", screen.isFinishing());

        GroupTestSupport.text(dialog, "取消").performClick();
        assertTrue("cancel closes the room (into the app's floating window)", screen.isFinishing());
    }
}
