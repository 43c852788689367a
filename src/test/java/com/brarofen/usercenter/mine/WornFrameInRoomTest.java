package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/** The avatar frame a user bought in the shop and wears (user/wear) shows on his card in a room (BaseNewUserDetailsPop). */
@RunWith(RobolectricTestRunner.class)
public class WornFrameInRoomTest extends UcScreensAccess {
    @After
    public void leaveTheRoom() {
        RoomTestSupport.leave();
    }

    @Test
    public void theHostsWornFrameShowsOnHisCard() throws IOException {
        State.User host = server.state().userByPhone("13800000001"); // 小狼 hosts 闲聊小屋
        UsercenterScreensEndpoints.changeBalance(server.state(), host.uid, 1, "充值钻石", 60);
        assertEquals(0, ask(host, "BASE_URL_Y_API/shop/buy?id=2001&num=7&money=60").get("error").getAsInt());
        assertEquals(0, ask(host, "BASE_URL_Y_API/user/wear?id=2001&status=1").get("error").getAsInt());

        Activity screen = RoomTestSupport.enterAsGuest(server.state());
        RoomTestSupport.tap(screen.findViewById(R.id.fl_room_user_list));
        View decor = screen.getWindow().getDecorView();
        decor.findViewById(R.id.rl_tab_yonghu).performClick();
        View users = decor.findViewById(R.id.rv_user_list);
        RoomTestSupport.row(GroupTestSupport.text(users, host.nickname)).performClick();
        assertTrue("his card shows the frame", waitFor(() -> HostSupport.findInWindows(R.id.ivAvatarFrame) != null));
    }
}
