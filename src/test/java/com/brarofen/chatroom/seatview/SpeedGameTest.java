package com.brarofen.chatroom.seatview;

import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * Room 48's pair game (Type48SeatView; its pops open from the game page's bridge, type 34): a guest's 找CP (subType 4)
 * lists the others in the room without a partner (speed/recommendList) and finds one by his id (speed/searchUser); one of them invites him (speed/initiateTeam)
 * and the room socket brings him the invitation (SpeedGameCpInvitePop); he accepts (speed/teamOperate) and is told the
 * pair is made (team_success); the contestants' list (subType 1, speed/teamUserList) and the heart-beat list (subType
 * 2, speed/getRankList) show the pair, the latter with the meters its game's reports gave it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SpeedGameTest extends RoomTestSupport.RoomTest {

    @Test
    public void aGuestInvitedAcceptsAndThePairIsListed() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(48, "心动赛车", RoomTestSupport.room(state, "闲聊小屋").ownerUid);
        State.User other = GroupTestSupport.user(state, "13800000001");
        State.User third = GroupTestSupport.user(state, "13800000003");
        call(other, "Agora/appv2info?channel=" + room.cid);
        call(third, "Agora/appv2info?channel=" + room.cid);
        Type48SeatView seats = (Type48SeatView) RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));

        seats.onWebManageCallBack(34, "{\"subType\":4}", null);
        assertTrue("找CP lists the other guests", HostSupport.waitFor(() -> RoomTestSupport.popupShows(other.nickname)
                && RoomTestSupport.popupShows(third.nickname)));
        // and finds him by his id (speed/searchUser)
        View search = RoomTestSupport.latestPopup().getContentView();
        ((TextView) search.findViewById(R.id.etSearchInviteUser)).setText(String.valueOf(other.uid));
        RoomTestSupport.tap(search.findViewById(R.id.btnSearch));
        assertTrue("found", HostSupport.waitFor(() -> RoomTestSupport.popupShows(other.nickname)
                && !RoomTestSupport.popupShows(third.nickname)));
        RoomTestSupport.latestPopup().dismiss();

        call(other, "speed/initiateTeam?cid=" + room.cid + "&cp_uid=" + me + "&type=1");
        assertTrue("his invitation", HostSupport.waitFor(() -> RoomTestSupport.popupShows(other.nickname)
                && RoomTestSupport.latestPopup().getContentView().findViewById(R.id.btnCancel) != null));
        RoomTestSupport.tap(RoomTestSupport.latestPopup().getContentView().findViewById(R.id.btnConfirm));
        assertTrue("the pair made", HostSupport.waitFor(() -> RoomTestSupport.latestPopup().getContentView()
                .findViewById(R.id.tvUserNameLeft) != null && RoomTestSupport.popupShows(other.nickname)));
        RoomTestSupport.latestPopup().dismiss();

        seats.onWebManageCallBack(34, "{\"subType\":1}", null);
        assertTrue("the contestants: the pair", HostSupport.waitFor(() -> RoomTestSupport.popupShows(other.nickname)
                && RoomTestSupport.popupShows(state.users.get(me).nickname)));
        RoomTestSupport.latestPopup().dismiss();
        // his partner's game reports a word read (speed/reportWord): the heart-beat list (subType 2, speed/getRankList)
        // has his own pair at its foot, with the word's 10 meters
        call(other, "speed/reportWord?cid=" + room.cid + "&word=" + java.net.URLEncoder.encode("心动", "UTF-8"));
        seats.onWebManageCallBack(34, "{\"subType\":2}", null);
        // (its own window: the room may have popped up something else since)
        assertTrue("his pair ranked", HostSupport.waitFor(() -> {
            View list = HostSupport.findInWindows(R.id.rvHeartBeatList);
            if (list == null) {
                return false;
            }
            View pop = list.getRootView();
            TextView left = pop.findViewById(R.id.tvUserNameLeft);
            TextView right = pop.findViewById(R.id.tvUserNameRight);
            TextView meters = pop.findViewById(R.id.tvHeartDistance);
            return other.nickname.equals(left.getText().toString())
                    && state.users.get(me).nickname.equals(right.getText().toString())
                    && "心动距离:10米".equals(meters.getText().toString());
        }));
    }

    /** A request of another user (his own session) to the server. */
    private static String call(State.User user, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "BASE_URL_ACTIVITY/" + path).openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(user));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
