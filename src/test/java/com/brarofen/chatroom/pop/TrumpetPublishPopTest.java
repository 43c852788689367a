package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.parts.RoomPopsEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat input's trumpet (TrumpetPublishPop): in 闲聊小屋, whose details offer the trumpet entry, a guest with
 * diamonds opens the chat input, taps 喇叭, and posts a room trumpet; holding none, he buys it with diamonds after the
 * pop's price confirmation (TrumpetBuyTipPop), and the trumpet is posted in the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class TrumpetPublishPopTest extends RoomTestSupport.RoomTest {
    @Test
    public void aGuestBuysAndPostsARoomTrumpet() {
        State state = server.state();
        State.Room room = RoomTestSupport.room(state, "闲聊小屋");
        Activity screen = RoomTestSupport.enterAsGuest(state);
        int me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        int diamonds = UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 10);

        RoomTestSupport.tap(screen.findViewById(R.id.tv_room_chat));
        assertTrue("the chat input offers the trumpet", HostSupport.waitFor(() -> {
            View entry = HostSupport.findInWindows(R.id.llTrumpet);
            return entry != null && entry.getVisibility() == View.VISIBLE;
        }));
        HostSupport.findInWindows(R.id.llTrumpet).performClick();
        assertTrue("the trumpet pop shows the room trumpet's price", HostSupport.waitFor(() -> {
            View commit = HostSupport.findInWindows(R.id.tvCommit);
            return commit != null && "10 钻石".equals(((TextView) commit).getText().toString());
        }));
        ((EditText) HostSupport.findInWindows(R.id.etTrumpetContent)).setText("今晚一起开黑");
        HostSupport.findInWindows(R.id.tvCommit).performClick();
        assertTrue("the price is confirmed first", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.tvConfirm) != null));
        HostSupport.findInWindows(R.id.tvConfirm).performClick();

        String name;
        synchronized (state) {
            name = state.users.get(me).nickname;
        }
        assertTrue("the trumpet is posted in the room", HostSupport.waitFor(() ->
                RoomPopsEndpoints.postedTrumpets(state, room.cid).contains(name + ": 今晚一起开黑")));
        assertEquals("paid with 10 diamonds", diamonds - 10,
                UsercenterScreensEndpoints.changeBalance(state, me, 1, "查看", 0));
    }
}
