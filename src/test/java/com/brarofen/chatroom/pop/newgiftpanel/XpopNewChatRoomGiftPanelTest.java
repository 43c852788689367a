package com.brarofen.chatroom.pop.newgiftpanel;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's gift panel from the bottom bar's gift button: it offers the seated host as receiver and the server's
 * gifts; choosing a gift and sending it makes the server take its price from the sender's diamonds, times the count
 * chosen in the panel's count pop.
 */
@RunWith(RobolectricTestRunner.class)
public class XpopNewChatRoomGiftPanelTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    /** Leaves the room as the app does, so that the next test enters anew (not back from the float window). */
    @After
    public void leave() {
        RoomTestSupport.leave();
    }

    private State state;
    private Activity room;
    private View decor;
    private int balance;

    /** A guest given 100 diamonds enters 闲聊小屋 (小狼 hosts it) and opens the gift panel from the bottom bar. */
    private void openPanel() {
        state = server.state();
        room = RoomTestSupport.enterAsGuest(state);
        int me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        balance = UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", 100);
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
        decor = room.getWindow().getDecorView();
        assertTrue("the panel shows the balance", GroupTestSupport.shows(decor, "余额: " + balance));
        assertTrue("the panel lists the server's gifts", GroupTestSupport.shows(decor, "棒棒糖"));
        RoomTestSupport.row(GroupTestSupport.text(decor, "棒棒糖")).performClick(); // 10 diamonds each
    }

    /** Sends the chosen gift to the host; the panel, opened again, shows the server's balance. */
    private void sendAndReopen() {
        State.User host;
        synchronized (state) {
            host = state.users.get(RoomTestSupport.room(state, "闲聊小屋").ownerUid);
        }
        decor.findViewById(R.id.tv_gift_send).performClick();
        assertTrue("the send goes through", HostSupport.waitFor(() -> MmkvDataUtils.getInstance()
                .readInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID) == host.uid));
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
    }

    @Test
    public void sendingAGiftToTheSeatedHostCostsTheSendersDiamonds() {
        openPanel();
        sendAndReopen();
        assertTrue("the server took 10 diamonds (棒棒糖) for the one receiver",
                GroupTestSupport.shows(decor, "余额: " + (balance - 10)));
    }

    @Test
    public void theCountChosenInTheCountPopIsSent() {
        openPanel();
        decor.findViewById(R.id.tv_gift_num).performClick();
        PopupWindow counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the count pop (BaseGiftNumPop) opens", counts);
        RoomTestSupport.row(GroupTestSupport.text(counts.getContentView(), "十全十美")).performClick();
        assertEquals("x10", ((TextView) decor.findViewById(R.id.tv_gift_num)).getText().toString());

        sendAndReopen();
        assertTrue("the server took 10 x 10 diamonds", GroupTestSupport.shows(decor, "余额: " + (balance - 100)));
    }
}
