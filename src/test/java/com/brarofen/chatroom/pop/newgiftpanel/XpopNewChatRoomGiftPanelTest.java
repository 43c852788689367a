package com.brarofen.chatroom.pop.newgiftpanel;

import android.app.Activity;
import android.view.View;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The room's gift panel from the bottom bar's gift button: it offers the seated host as receiver and the server's
 * gifts; choosing a gift and sending it makes the server take its price from the sender's diamonds.
 */
@RunWith(RobolectricTestRunner.class)
public class XpopNewChatRoomGiftPanelTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Test
    public void sendingAGiftToTheSeatedHostCostsTheSendersDiamonds() {
        State state = server.state();
        Activity room = RoomTestSupport.enterAsGuest(state); // 小狼 hosts the room
        int me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 100);
        State.User host;
        synchronized (state) {
            host = state.users.get(RoomTestSupport.room(state, "闲聊小屋").ownerUid);
        }

        room.findViewById(R.id.iv_room_gift).performClick();
        View decor = room.getWindow().getDecorView();
        assertTrue("the panel shows the balance", GroupTestSupport.shows(decor, "余额: 100"));
        assertTrue("the panel lists the server's gifts", GroupTestSupport.shows(decor, "棒棒糖"));
        RoomTestSupport.row(GroupTestSupport.text(decor, "棒棒糖")).performClick();
        View send = decor.findViewById(R.id.tv_gift_send);
        assertNotNull(send);
        send.performClick();

        assertTrue("the send goes through", HostSupport.waitFor(() -> MmkvDataUtils.getInstance()
                .readInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID) == host.uid));
        room.findViewById(R.id.iv_room_gift).performClick();
        assertTrue("the server took 10 diamonds (棒棒糖) for the one receiver", GroupTestSupport.shows(decor, "余额: 90"));
    }
}
