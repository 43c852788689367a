package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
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
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The room's online users (XPopChatUserList, from the room's user-list button): its user tab
 * (ChatUserListFragment) counts and lists the users the server has in the room; tapping one opens that user's card
 * (BaseNewUserDetailsPop, through CommonChatFragment.showItemUserInfo). Its first tab, the room's contribution board
 * (ChatRankingFragment), ranks who sent gifts in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class XPopChatUserListTest extends RoomTestSupport.RoomTest {
    @Test
    public void theUserTabListsWhoIsInTheRoomAndOpensTheirCard() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        Activity screen = RoomTestSupport.enterAsGuest(state); // 小狼 hosts the room
        int inRoom;
        synchronized (state) {
            inRoom = room.members.size();
        }

        RoomTestSupport.tap(screen.findViewById(R.id.fl_room_user_list));
        View decor = screen.getWindow().getDecorView();
        TextView count = decor.findViewById(R.id.tv_tab_yonghu_num);
        assertNotNull("the users pop opens", count);
        assertTrue("the user tab counts the room's users",
                HostSupport.waitFor(() -> count.getText().toString().equals("(" + inRoom + ")")));
        decor.findViewById(R.id.rl_tab_yonghu).performClick();
        View users = decor.findViewById(R.id.rv_user_list);
        assertTrue("the list shows them", GroupTestSupport.lists(users, inRoom));

        RoomTestSupport.row(GroupTestSupport.text(users, "小狼")).performClick();
        assertNotNull("the host's card opens", GroupTestSupport.text(decor, "ID"));
    }

    @Test
    public void theContributionBoardRanksWhoSentGiftsInTheRoom() {
        State state = server.state();
        Activity screen = RoomTestSupport.enterAsGuest(state);
        int me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 100);
        String myName;
        synchronized (state) {
            myName = state.users.get(me).nickname;
        }
        RoomTestSupport.tap(screen.findViewById(R.id.iv_room_gift));
        View decor = screen.getWindow().getDecorView();
        RoomTestSupport.row(GroupTestSupport.text(decor, "告白气球")).performClick(); // 52 diamonds
        decor.findViewById(R.id.tv_gift_send).performClick();
        assertTrue("the gift is sent", HostSupport.waitFor(() -> MmkvDataUtils.getInstance()
                .readInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID) != 0));

        RoomTestSupport.tap(screen.findViewById(R.id.fl_room_user_list));
        assertTrue("the users pop opens on the contribution board",
                HostSupport.waitFor(() -> decor.findViewById(R.id.tv_two_name) != null));
        TextView first = decor.findViewById(R.id.tv_two_name); // the board's first place stands in the middle
        assertTrue("the sender leads the week's board", HostSupport.waitFor(() -> myName.equals(first.getText().toString())));
        assertEquals("52", ((TextView) decor.findViewById(R.id.tv_two_values)).getText().toString());
    }

    /** A captain in the room (State's captains, read through Chatroom/getUserInfo's teacher): his card shows its captain line. */
    @Test
    public void aCaptainsCardShowsHisCaptainLine() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        State.User captain = GroupTestSupport.user(state, "13800000004");
        synchronized (state) {
            room.members.add(captain.uid); // the captain sits in the room
        }
        Activity screen = RoomTestSupport.enterAsGuest(state);
        RoomTestSupport.tap(screen.findViewById(R.id.fl_room_user_list));
        View decor = screen.getWindow().getDecorView();
        assertTrue("the users pop opens", HostSupport.waitFor(() -> decor.findViewById(R.id.rl_tab_yonghu) != null));
        decor.findViewById(R.id.rl_tab_yonghu).performClick();
        View users = decor.findViewById(R.id.rv_user_list);
        RoomTestSupport.row(GroupTestSupport.text(users, captain.nickname)).performClick();
        assertTrue("his card shows he is a captain", HostSupport.waitFor(() -> {
            View line = HostSupport.findInWindows(R.id.tv_pop_game_type);
            return line != null && line.isShown();
        }));
    }

    /**
     * The room's patrol (its details' admin_spe_user, seeded: 星河 in 闲聊小屋) on a captain's card (Chatroom/getUserInfo's
     * teacher): its 扣款, confirmed, fines him (Captain/deduct), and the patrol is told.
     */
    @Test
    public void thePatrolFinesACaptainFromHisCard() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        State.User captain = GroupTestSupport.user(state, "13800000004"); // 老鹰, the seeded captain
        synchronized (state) {
            room.members.add(captain.uid);
        }
        HostSupport.routerContext();
        GroupTestSupport.device();
        State.User patrol = GroupTestSupport.user(state, "13800000003"); // 星河, the room's patrol
        GroupTestSupport.signInAs(state, patrol.phone);
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID, patrol.uid);
        Activity screen = RoomTestSupport.enter(room);
        RoomTestSupport.tap(screen.findViewById(R.id.fl_room_user_list));
        View decor = screen.getWindow().getDecorView();
        assertTrue("the users pop opens", HostSupport.waitFor(() -> decor.findViewById(R.id.rl_tab_yonghu) != null));
        decor.findViewById(R.id.rl_tab_yonghu).performClick();
        RoomTestSupport.row(GroupTestSupport.text(decor.findViewById(R.id.rv_user_list), captain.nickname)).performClick();
        TextView[] fine = new TextView[1];
        assertTrue("his card offers 扣款", HostSupport.waitFor(() -> (fine[0] = (TextView) HostSupport.findInWindows(R.id.tv_bottom_one)) != null
                && "扣款".contentEquals(fine[0].getText())));
        fine[0].performClick();
        assertTrue("it asks first", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tv_queding, "您确定要扣款此用户吗？") != null));
        ShadowToast.reset();
        HostSupport.findInWindows(R.id.tv_queding, "您确定要扣款此用户吗？").performClick();
        assertTrue("he is told the fine is taken", HostSupport.waitFor(() -> toastSays("扣款成功")));
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }
}
