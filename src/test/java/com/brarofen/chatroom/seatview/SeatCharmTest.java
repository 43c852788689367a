package com.brarofen.chatroom.seatview;

import android.app.Activity;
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

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertTrue;

/**
 * A seat's charm: a guest of 闲聊小屋 sees 小狼's host seat with no charm (0) and sends him a 棒棒糖 from the gift panel;
 * the room socket tells the room his charm (typeid 33 type 1), and his seat shows the gift's 10 diamonds.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SeatCharmTest extends RoomTestSupport.RoomTest {

    @Test
    public void aGiftRaisesTheCharmOnTheReceiversSeat() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 100);
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        String host = GroupTestSupport.user(state, "13800000001").nickname;
        Activity screen = RoomTestSupport.enterOnSocket(room);
        TextView charm = RoomTestSupport.seats(screen).viewMap.get(2).findViewById(R.id.tv_item_num);
        assertTrue("the host seat has no charm yet", HostSupport.waitFor(() -> "0".equals(charm.getText().toString())));

        View decor = screen.getWindow().getDecorView();
        RoomTestSupport.tap(screen.findViewById(R.id.iv_room_gift));
        assertTrue("the panel offers the host", GroupTestSupport.shows(decor.findViewById(R.id.ll_gift_users), host));
        RoomTestSupport.row(GroupTestSupport.text(decor, "棒棒糖")).performClick();
        decor.findViewById(R.id.tv_gift_send).performClick();

        assertTrue("his seat shows the gift's diamonds", HostSupport.waitFor(() -> "10".equals(charm.getText().toString())));
    }
}
