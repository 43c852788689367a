package com.brarofen.chatroom.pop.newgiftpanel;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.parts.RoomGiftEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's gift panel from the bottom bar's gift button: it offers the seated host as receiver and the server's
 * gifts; choosing a gift and sending it makes the server take its price from the sender's diamonds, times the count
 * chosen in the panel's count pop. A box it buys opens in the room, and a short balance leads to the room's recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class XpopNewChatRoomGiftPanelTest extends RoomTestSupport.RoomTest {
    private State state;
    private Activity room;
    private View decor;
    private int balance;
    private int me;

    /** A guest given 100 diamonds enters 闲聊小屋 (小狼 hosts it), opens the gift panel and chooses 棒棒糖 (10 diamonds). */
    private void openPanel() {
        openPanel(100);
        RoomTestSupport.row(GroupTestSupport.text(decor, "棒棒糖")).performClick();
    }

    /** A guest given these diamonds enters 闲聊小屋 (小狼 hosts it). */
    private void enter(int diamonds) {
        state = server.state();
        room = RoomTestSupport.enterAsGuest(state);
        me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        balance = UsercenterScreensEndpoints.changeBalance(state, me, 1, "充值钻石", diamonds);
        decor = room.getWindow().getDecorView();
    }

    /** A guest given these diamonds enters 闲聊小屋 (小狼 hosts it) and opens the gift panel from the bottom bar. */
    private void openPanel(int diamonds) {
        enter(diamonds);
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
        assertTrue("the panel shows the balance", GroupTestSupport.shows(decor, "余额: " + balance));
        assertTrue("the panel lists the server's gifts", GroupTestSupport.shows(decor, "棒棒糖"));
    }

    /** Sends the chosen gift to the host; the panel, opened again, shows the server's balance. */
    private void sendAndReopen() {
        State.User host;
        synchronized (state) {
            host = state.users.get(RoomTestSupport.room(state, "闲聊小屋").ownerUid);
        }
        sends(decor.findViewById(R.id.tv_gift_send), host);
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
    }

    /** Taps the button that sends the gift to the host and waits until the send went through (the panel keeps its receiver). */
    private static void sends(View button, State.User host) {
        MmkvDataUtils.getInstance().removeValueForKey(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID);
        button.performClick();
        assertTrue("the send goes through", HostSupport.waitFor(() -> MmkvDataUtils.getInstance()
                .readInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID) == host.uid));
    }

    /** The panel's 背包 page (NewGiftPacketFragment), once it shows this text. */
    private View packetPage(String shows) {
        View[] packet = new View[1];
        assertTrue("the packet page shows " + shows, HostSupport.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
                if (f instanceof NewGiftPacketFragment && f.getView() != null && GroupTestSupport.showsNow(f.getView(), shows)) {
                    packet[0] = f.getView();
                    return true;
                }
            }
            return false;
        }));
        return packet[0];
    }

    @Test
    public void aBlindBoxOfThePacketOpensInItsPopIntoAGift() {
        // BlindBoxPop, from the packet page's blind box: it shows the server's price of one box; 开1个 opens one of the packet
        enter(0);
        int box = RoomGiftEndpoints.toPacket(state, me, "盲盒", 2);
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
        GroupTestSupport.text(decor, "背包").performClick();
        RoomTestSupport.row(GroupTestSupport.text(packetPage("x2"), "盲盒")).performClick();
        decor.findViewById(R.id.tv_gift_send).performClick();
        assertTrue("the blind box pop shows the price of one box (30 diamonds)",
                HostSupport.waitFor(() -> RoomTestSupport.popupShows(" 30 ")));

        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.clOpenLeft).performClick();
        assertTrue("the server opened one box of the packet", HostSupport.waitFor(() -> RoomGiftEndpoints.inPacket(state, me, box) == 1));

        View pop = RoomTestSupport.latestPopup().getContentView();
        pop.findViewById(R.id.ivMagicOpenRecord).performClick();
        androidx.recyclerview.widget.RecyclerView record = pop.findViewById(R.id.rvHistoryList);
        assertTrue("its record lists the box opened", HostSupport.waitFor(() ->
                record.getAdapter() != null && record.getAdapter().getItemCount() == 1 && GroupTestSupport.shows(record, "×1，获得")));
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

    @Test
    public void aCountTypedInTheOtherCountDialogIsSent() {
        // OtherGiftNumDialog, from the count pop's 其他数量
        openPanel();
        decor.findViewById(R.id.tv_gift_num).performClick();
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tvSongCount).performClick();
        Dialog other = ShadowDialog.getLatestDialog();
        assertTrue("the dialog asks for a count", other != null && other.isShowing());
        ((EditText) other.findViewById(R.id.et_text)).setText("7");
        other.findViewById(R.id.tv_send).performClick();
        assertEquals("x7", ((TextView) decor.findViewById(R.id.tv_gift_num)).getText().toString());

        sendAndReopen();
        assertTrue("the server took 7 x 10 diamonds", GroupTestSupport.shows(decor, "余额: " + (balance - 70)));
    }

    @Test
    public void aCountTooLongForAnIntIsRefusedByTheOtherCountDialog() {
        // OtherGiftNumDialog: a count past int's range is not sent; the dialog stays for another
        openPanel();
        String count = ((TextView) decor.findViewById(R.id.tv_gift_num)).getText().toString();
        decor.findViewById(R.id.tv_gift_num).performClick();
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tvSongCount).performClick();
        Dialog other = ShadowDialog.getLatestDialog();
        assertTrue("the dialog asks for a count", other != null && other.isShowing());
        ((EditText) other.findViewById(R.id.et_text)).setText("9999999999");
        other.findViewById(R.id.tv_send).performClick();
        assertTrue("the dialog stays open", other.isShowing());
        assertEquals("and the panel keeps its count", count, ((TextView) decor.findViewById(R.id.tv_gift_num)).getText().toString());
    }

    @Test
    public void theNewcomerPackIsPaidFromTheDiamondsIntoThePacket() {
        // BaseBuyPayPop, from the panel's 新人礼包: with diamonds enough (10 a yuan) it offers them, and the pack goes into the packet
        openPanel(100);
        decor.findViewById(R.id.tv_newcomer_pack).performClick();
        assertTrue("the pay pop shows the pack's price", HostSupport.waitFor(() -> RoomTestSupport.popupShows("¥6.0")));
        assertTrue("and offers the server's diamonds", HostSupport.waitFor(() -> RoomTestSupport.popupShows("钻石支付  (" + balance + ")")));
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_pop_payment_submit).performClick();

        assertTrue("the server put the pack's 10 gifts into the packet",
                HostSupport.waitFor(() -> RoomGiftEndpoints.inPacket(state, me, 1) == 10));
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
        assertTrue("for 60 diamonds", GroupTestSupport.shows(decor, "余额: " + (balance - 60)));
    }

    @Test
    public void aGiftOfThePacketIsSentFromThePacket() {
        // NewGiftPacketFragment, the panel's 背包 page: what the server holds for the user, sent from there
        enter(0);
        int rose = RoomGiftEndpoints.toPacket(state, me, "玫瑰", 3);
        int held = RoomGiftEndpoints.inPacket(state, me, rose);
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
        assertTrue("the panel offers the packet", GroupTestSupport.shows(decor, "背包"));
        GroupTestSupport.text(decor, "背包").performClick();
        View[] packet = new View[1];
        assertTrue("the packet page lists the roses the server holds", HostSupport.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
                if (f instanceof NewGiftPacketFragment && f.getView() != null && GroupTestSupport.showsNow(f.getView(), "x" + held)) {
                    packet[0] = f.getView();
                    return true;
                }
            }
            return false;
        }));
        RoomTestSupport.row(GroupTestSupport.text(packet[0], "玫瑰")).performClick();

        sendAndReopen();
        assertEquals("the server took one rose from the packet", held - 1, RoomGiftEndpoints.inPacket(state, me, rose));
        assertTrue("the packet page shows the ones left", GroupTestSupport.shows(packet[0], "x" + (held - 1)));
        assertTrue("no diamonds were paid", GroupTestSupport.shows(decor, "余额: " + balance));
    }

    @Test
    public void aBoxBoughtInThePanelOpensInTheRoom() {
        // Treasure/buy: the gift the box gave flies out of the room's box view (CommonChatBoxView.openMineBox)
        openPanel(100);
        RoomTestSupport.row(GroupTestSupport.text(decor, "宝箱")).performClick(); // 20 diamonds
        ViewGroup boxView = room.findViewById(R.id.common_chat_box_view);
        boolean[] shown = new boolean[1];
        boxView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown[0] = true;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        decor.findViewById(R.id.tv_gift_send).performClick();
        assertTrue("the opened gift flies out of the room's box view", HostSupport.waitFor(() -> shown[0]));
    }

    @Test
    public void aShortBalanceLeadsToTheRoomsRecharge() {
        enter(0);
        UsercenterScreensEndpoints.changeBalance(state, me, 1, "消费", -balance);
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
        assertTrue("the panel lists the server's gifts", GroupTestSupport.shows(decor, "棒棒糖"));
        RoomTestSupport.row(GroupTestSupport.text(decor, "棒棒糖")).performClick();
        decor.findViewById(R.id.tv_gift_send).performClick();
        assertTrue("the room's recharge pop opens", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.llPayMode) != null));
    }

    @Test
    public void aCostlySendGoesThroughOnceTheConfirmPopIsAnswered() {
        // BaseSendGiftAllConfirmPop: the server wants a yes for a send of 1000 diamonds or more (-1100)
        openPanel(1500);
        RoomTestSupport.row(GroupTestSupport.text(decor, "跑车")).performClick(); // 1000 diamonds
        PopupWindow before = RoomTestSupport.latestPopup();
        decor.findViewById(R.id.tv_gift_send).performClick();
        assertTrue("the confirm pop shows the server's tip", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.popupShows("本次赠送将花费1000钻石，确定赠送吗？")));

        sends(RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_queding),
                state.users.get(RoomTestSupport.room(state, "闲聊小屋").ownerUid));
        RoomTestSupport.tap(room.findViewById(R.id.iv_room_gift));
        assertTrue("the server took the 1000 diamonds", GroupTestSupport.shows(decor, "余额: " + (balance - 1000)));
    }
}
