package com.brarofen.chatroom.pop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.activity.P2PMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.parts.RoomGiftEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The recharge pop's pay modes (BaseComPayModePop): a user whose diamonds do not cover a locked emoji of the chat's
 * emoji panel is offered the recharge pop (BuyClockEmojiDialog, the server's -2); its 支付方式 opens the pay modes,
 * which show the 点点币 the server holds for him; choosing 点点币 makes the recharge pop ask for the first package's
 * price in 点点币.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseComPayModePopTest extends ImTestSupport {

    /** The emoji list is kept app-wide once loaded, and the panel keeps its last tab: the next test finds neither. */
    @After
    public void forgetTheEmoji() {
        RoomUsersHelp.getInstance().getmListEmotion().clear();
        MmkvInfoUtils.getInstance().removeValueForKey("Emotion_Last_Typeid");
    }

    @Test
    public void theCoinsModeShowsTheServersCoinsAndPricesThePackageInThem() {
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "消费", -RoomGiftEndpoints.diamonds(server.state(), me.uid));
        int coins = UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 3, "充值点点币", 25);
        signIn(me);
        imWithTextsFrom("5002", "5001", "来斗图");
        ARouterUtil.INSTANCE.navigationImService().startP2PMessageActivity(false, "5002");
        Intent open = RoomTestSupport.started(P2PMessageActivity.class);
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, open).setup().get();
        chat.findViewById(com.brarofen.nim.R.id.iv_message_btm_emojy).performClick();
        View root = chat.getWindow().getDecorView();
        ((ViewPager) chat.findViewById(com.brarofen.nim.R.id.vp_msg_emotion)).setCurrentItem(2);
        RecyclerView[] pack = new RecyclerView[1];
        assertTrue("the pack's tab lists its emoji", HostSupport.waitFor(() -> {
            pack[0] = (RecyclerView) GroupTestSupport.find(root, v -> v.getId() == R.id.rv_emotion
                    && ((View) v.getParent()).findViewById(R.id.rl_nodata) != null);
            return pack[0] != null && pack[0].getAdapter() != null && pack[0].findViewHolderForAdapterPosition(1) != null;
        }));
        pack[0].findViewHolderForAdapterPosition(1).itemView.performClick(); // a locked emoji
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.tv_one).performClick();

        View[] recharge = new View[1];
        assertTrue("the diamonds do not cover it: the recharge pop lists the server's packages", HostSupport.waitFor(() ->
                (recharge[0] = HostSupport.findInWindows(R.id.llPayMode)) != null
                        && GroupTestSupport.showsNow(recharge[0].getRootView(), "需支付￥6")));
        PopupWindow before = RoomTestSupport.latestPopup();
        recharge[0].performClick();
        assertTrue("the pay modes show his 点点币", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.popupShows("点点币余额：" + (float) coins)));
        PopupWindow modes = RoomTestSupport.latestPopup();
        modes.getContentView().findViewById(R.id.llPayDian).performClick();

        View pop = recharge[0].getRootView();
        assertTrue("the recharge pop pays with 点点币 now", HostSupport.waitFor(() ->
                "点点币".equals(((TextView) pop.findViewById(R.id.tvPayMode)).getText().toString())));
        assertTrue("the modes close", HostSupport.waitFor(() -> !modes.isShowing()));
        assertEquals("需支付6点点币", ((TextView) pop.findViewById(R.id.tvPay)).getText().toString());
    }
}
