package com.brarofen.chatroom.pop.popfragment;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.parts.GiftUserEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * In a typeid 5 room the room's users pop (XPopChatUserList, from the room's user-list button) opens on the room's
 * day board (TemporaryRankingFragment): who sent gifts in the room in the last day, from the server, the first in the
 * podium's middle with the diamonds sent, and the server's rule under it; tapping a place opens that user's card.
 * Places nobody holds say so.
 */
@RunWith(RobolectricTestRunner.class)
public class TemporaryRankingFragmentTest extends RoomTestSupport.RoomTest {

    /** Opens the users pop from the room's user-list button; the room's view, once the board has the server's answer. */
    private static View openBoard(Activity screen) {
        RoomTestSupport.tap(screen.findViewById(R.id.fl_room_user_list));
        View decor = screen.getWindow().getDecorView();
        assertTrue("the users pop opens on the day board", HostSupport.waitFor(() -> {
            TextView rule = decor.findViewById(R.id.tv_rule);
            return rule != null && rule.getText().length() > 0;
        }));
        return decor;
    }

    @Test
    public void theDayBoardRanksWhoSentGiftsAndOpensTheirCard() {
        State state = server.state();
        State.Room room = state.addRoom(5, "小游戏房", RoomTestSupport.room(state, "闲聊小屋").ownerUid);
        State.User star = state.userByPhone("13800000003");
        State.User moon = state.userByPhone("13800000002");
        GiftUserEndpoints.sentInRoom(state, room.cid, star.uid, room.ownerUid, 10);
        GiftUserEndpoints.sentInRoom(state, room.cid, moon.uid, room.ownerUid, 52);
        GiftUserEndpoints.sentInRoom(state, room.cid + 1000, star.uid, room.ownerUid, 500); // in another room
        RoomTestSupport.signInAsGuest(state);
        Activity screen = RoomTestSupport.enter(room);

        View board = openBoard(screen);
        TextView first = board.findViewById(R.id.tv_two_name); // the board's first place stands in the middle
        assertTrue("the most diamonds lead the board", HostSupport.waitFor(() -> moon.nickname.equals(first.getText().toString())));
        assertEquals("52", ((TextView) board.findViewById(R.id.tv_two_values)).getText().toString());
        assertEquals("second, on the left", star.nickname, ((TextView) board.findViewById(R.id.tv_one_name)).getText().toString());
        assertEquals("10", ((TextView) board.findViewById(R.id.tv_one_values)).getText().toString());
        assertEquals("nobody holds the third place", "需已待位", ((TextView) board.findViewById(R.id.tv_three_name)).getText().toString());
        assertEquals("the server's rule", "按24小时内在本房间送出礼物的钻石价值排名",
                ((TextView) board.findViewById(R.id.tv_rule)).getText().toString());

        board.findViewById(R.id.rl_one).performClick();
        assertTrue("the second's card opens with his ID", HostSupport.waitFor(() -> {
            PopupWindow card = RoomTestSupport.latestPopup();
            return card != null && card.isShowing() && GroupTestSupport.showsNow(card.getContentView(), String.valueOf(star.uid));
        }));
    }

    /** A rotation rebuilds the day board of the same room, and a tap on a place then leaves it be (no card to open). */
    @Test
    public void theDayBoardComesBackForItsRoomAfterARotation() {
        State state = server.state();
        State.Room room = state.addRoom(5, "小游戏房", RoomTestSupport.room(state, "闲聊小屋").ownerUid);
        State.User star = state.userByPhone("13800000003");
        State.User moon = state.userByPhone("13800000002");
        GiftUserEndpoints.sentInRoom(state, room.cid, star.uid, room.ownerUid, 10);
        GiftUserEndpoints.sentInRoom(state, room.cid, moon.uid, room.ownerUid, 52);
        RoomTestSupport.signInAsGuest(state);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TemporaryRankingFragment(room.cid, user -> { })).commitNow();
        GroupTestSupport.settle();
        host.recreate();
        View board = host.get().getWindow().getDecorView();
        assertTrue("the room's board, its first in the middle", HostSupport.waitFor(() -> {
            TextView first = board.findViewById(R.id.tv_two_name);
            return first != null && moon.nickname.equals(first.getText().toString());
        }));
        board.findViewById(R.id.rl_one).performClick();
        GroupTestSupport.settle();
        host.pause().stop().destroy();
    }
}
