package com.brarofen.chatroom.roomtypes;

import android.app.Activity;
import android.view.View;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertTrue;

/**
 * A song room (typeid 5) of 小狼: a guest opens the gift panel from the bottom bar; it offers 小狼, on the room's host
 * seat, as receiver, and sending him a gift costs the guest its price.
 */
@RunWith(RobolectricTestRunner.class)
public class SongRoomGiftTest extends RoomTestSupport.RoomTest {

    @Test
    public void aGiftGoesToTheSeatedHostOfASongRoom() {
        State state = server.state();
        State.User host;
        State.Room room;
        synchronized (state) {
            host = state.users.get(RoomTestSupport.room(state, "闲聊小屋").ownerUid);
            room = state.addRoom(5, "小狼的歌房", host.uid);
        }
        RoomTestSupport.signInAsGuest(state);
        int me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        int balance = UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 100);
        Activity screen = RoomTestSupport.enter(room);
        View decor = screen.getWindow().getDecorView();
        assertTrue("the host is on his seat", HostSupport.waitFor(() -> RoomTestSupport.seats(screen).getAllUid().contains(host.uid)));

        RoomTestSupport.tap(screen.findViewById(R.id.iv_room_gift));
        assertTrue("the panel lists the server's gifts", GroupTestSupport.shows(decor, "棒棒糖"));
        assertTrue("the panel offers the host", GroupTestSupport.shows(decor.findViewById(R.id.ll_gift_users), host.nickname));
        RoomTestSupport.row(GroupTestSupport.text(decor, "棒棒糖")).performClick();
        decor.findViewById(R.id.tv_gift_send).performClick();
        assertTrue("the gift goes to the host", HostSupport.waitFor(() -> MmkvDataUtils.getInstance()
                .readInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID) == host.uid));
        RoomTestSupport.tap(screen.findViewById(R.id.iv_room_gift));
        assertTrue("the server took 10 diamonds (棒棒糖)", GroupTestSupport.shows(decor, "余额: " + (balance - 10)));
    }
}
