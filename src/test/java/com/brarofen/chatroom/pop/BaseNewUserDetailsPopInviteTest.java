package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.RoomPopsEndpoints;

import static org.junit.Assert.assertTrue;

/**
 * A user's card in the room (BaseNewUserDetailsPop, from the room's user list): its invite button, shown while both
 * are in the room, invites him to the fleet, and the server keeps the invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNewUserDetailsPopInviteTest extends RoomTestSupport.RoomTest {
    @Test
    public void aGuestInvitesTheHostFromHisCard() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        Activity screen = RoomTestSupport.enterAsGuest(state); // 小狼 hosts the room
        int me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

        RoomTestSupport.tap(screen.findViewById(R.id.fl_room_user_list));
        View decor = screen.getWindow().getDecorView();
        assertTrue("the users pop opens", HostSupport.waitFor(() -> decor.findViewById(R.id.rl_tab_yonghu) != null));
        decor.findViewById(R.id.rl_tab_yonghu).performClick();
        View users = decor.findViewById(R.id.rv_user_list);
        assertTrue("the host is listed", HostSupport.waitFor(() -> GroupTestSupport.text(users, "小狼") != null));
        RoomTestSupport.row(GroupTestSupport.text(users, "小狼")).performClick();
        assertTrue("his card offers the invitation", HostSupport.waitFor(() -> {
            View invite = HostSupport.findInWindows(R.id.tv_game_invite);
            return invite != null && invite.getVisibility() == View.VISIBLE;
        }));
        ShadowToast.reset();
        HostSupport.findInWindows(R.id.tv_game_invite).performClick();

        assertTrue("he is invited", HostSupport.waitFor(() -> toastSays("邀请成功")));
        assertTrue(RoomPopsEndpoints.invited(state, "fleet", me, room.ownerUid, room.cid));
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }
}
