package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * A user's card in the room (BaseNewUserDetailsPop, from the room's user list): its invite button, shown while both
 * are in the room, invites him to the fleet; the invited user is asked in the room (the room socket's invitation pop,
 * RoomListEvenBusUtils) and answers it. The room socket's TLS server runs on the JDK's own TLS (Conscrypt off).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BaseNewUserDetailsPopInviteTest extends RoomTestSupport.RoomTest {
    @Test
    public void aGuestInvitesTheHostFromHisCardAndIsAskedBack() throws IOException {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        int me = RoomTestSupport.signInAsGuest(state); // 小狼 hosts the room
        // the home screen listens to the room's pushes (HomeActivity.registerRoomEvenBus)
        ARouterUtil.navigationChatRoomService().registerRoomEvenBus(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Activity screen = RoomTestSupport.enterOnSocket(room);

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

        // the host's app invites him from his card in turn: he is asked, by name, and agrees
        assertTrue(invite(GroupTestSupport.user(state, "13800000001"), me, room.cid).contains("\"error\":0"));
        assertTrue("he is asked who invites him", HostSupport.waitFor(() -> {
            View name = HostSupport.findInWindows(R.id.tvUserName);
            return name != null && name.isShown() && "小狼".contentEquals(((TextView) name).getText());
        }));
        View asked = HostSupport.findInWindows(R.id.tvUserName).getRootView();
        assertTrue(GroupTestSupport.showsNow(asked, "邀请你加入车队"));
        asked.findViewById(R.id.tv_queding).performClick();
        assertTrue("his answer closes the pop", HostSupport.waitFor(() -> !asked.isShown()));
    }

    /** The host's app asks the server to invite this user to the fleet (userinvite/sendfleetInvite): the answer's text. */
    private static String invite(State.User from, int to, int cid) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + "BASE_URL_Y_API/userinvite/sendfleetInvite?format=json&uid=" + to + "&cid=" + cid).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(from));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }
}
