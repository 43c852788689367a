package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The room menu's 屏幕分享 (BaseRoomSetPop): 闲聊小屋's details give a user in it the right to share his screen; his
 * tap asks the server, which lets him share (the app then starts capturing) and tells the room, and the menu closes.
 * The hall's row of the room (HallListComAdapter) shows everyone that someone in it shares his screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomSetPopScreenShareTest extends RoomTestSupport.RoomTest {
    @Test
    public void aUserInTheRoomSharesHisScreenAndTheHallShowsIt() {
        Activity screen = RoomTestSupport.enterAsGuest(server.state());
        RoomTestSupport.menuItem(screen, R.id.tv_shared_screen).performClick();
        PopupWindow menu = RoomTestSupport.latestPopup();
        assertTrue("the menu closes: he shares", HostSupport.waitFor(() -> !menu.isShowing()));

        Activity home = GroupTestSupport.open(GroupTestSupport.intent(HomeActivity.class));
        home.findViewById(com.brarofen.yuewan.R.id.rl_home_room).performClick();
        View hall = home.getWindow().getDecorView();
        assertTrue("the hall lists 闲聊小屋", HostSupport.waitFor(() -> row(hall) != null));
        assertTrue("its row shows the share", row(hall).findViewById(com.brarofen.commonlist.R.id.ivScreenShare).isShown());
    }

    /** The hall's row of 闲聊小屋, shown, or null. */
    private static View row(View hall) {
        View title = GroupTestSupport.find(hall, v -> v.getId() == com.brarofen.commonlist.R.id.tv_room_name && v.isShown()
                && "闲聊小屋".equals(((TextView) v).getText().toString()));
        return title == null ? null : RoomTestSupport.row(title);
    }
}
