package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.game.ui.WolfShopsActivity;
import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.diamond.WolfDiamondsActivity;
import com.brarofen.usercenter.setting.activity.WolfBalanceHistoryActivity;
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargeDetailPop;
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargePop;
import com.brarofen.usercenter.shop.wolfshop.pop.WolfCommonGoosPayResultPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import com.google.gson.JsonObject;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The werewolf wallet: the mine page's diamond box opens WolfDiamondsActivity on the server's tiers (the first one
 * chosen); paying it with 点点币 takes them from the balance the server keeps and brings ten diamonds for each, and the
 * page shows the new balance, its records the purchase; with too few 点点币 the user is told so and nothing changes. The
 * 点点币 and the 金币 (gold) are two balances: the mine page shows each in its own box, paying in 点点币 leaves the gold
 * alone, and gold does not pay for what costs 点点币. The mine page's gold box sells the server's gold packs for diamonds.
 * The werewolf shop's 余额 purchase of a yuan-priced tier is paid in 点点币 too, one a yuan, and leaves the gold.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfWalletTest extends UcScreensAccess {

    /** Opens the wallet from the mine page and pays its first tier (￥6) with 点点币. */
    private static View payFirstTierWithCoins() {
        minePage().findViewById(R.id.flGameDiamond).performClick();
        View root = openStarted(WolfDiamondsActivity.class).getWindow().getDecorView();
        assertTrue("the server's tiers are offered", waitFor(() -> shows(root, "￥6")));
        ((RadioButton) root.findViewById(R.id.rb_paytype_ywb)).setChecked(true);
        assertTrue("the button names the price in 点点币", shows(root, "6点点币购买"));
        root.findViewById(R.id.need_pays).performClick();
        return root;
    }

    private static JsonObject balances(State.User me) throws IOException {
        return ask(me, "BASE_URL_Y_API/User/indexInfo").getAsJsonObject("data");
    }

    @Test
    public void coinsBuyTheTiersDiamonds() throws IOException {
        State.User me = signIn("13800000001");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 3, "充值点点币", 10);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 2, "兑换金币", 50);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 5);
        View mine = minePage();
        assertTrue("the mine page shows the 点点币 in their box", waitFor(() -> shows(mine.findViewById(R.id.flGameGold), "10")));
        assertTrue("and the gold in its own", shows(mine.findViewById(R.id.flGameCoin), "50"));
        View root = payFirstTierWithCoins();
        assertTrue("the user is told", waitFor(() -> toastSays("充值成功")));
        assertTrue("the page shows the new balance", waitFor(() -> shows(root, "65")));
        assertEquals("the 点点币 paid", "4", balances(me).get("currency_str").getAsString());
        assertEquals("the gold untouched", "50", balances(me).get("coins_str").getAsString());
        assertEquals("65", balances(me).get("diamond_str").getAsString());
        root.findViewById(R.id.ivRight).performClick();
        View records = openStarted(WolfBalanceHistoryActivity.class).getWindow().getDecorView();
        assertTrue("the wallet's records list the purchase", waitFor(() -> shows(records, "点点币充值")));
    }

    @Test
    public void theGoldBoxSellsGoldForDiamonds() throws IOException {
        State.User me = signIn("13800000003");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 15);
        minePage().findViewById(R.id.flGameCoin).performClick();
        PopupWindow packs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the server's gold packs", waitFor(() -> shows(packs.getContentView(), "100金币")));
        assertEquals(GameWolfGlodRechargePop.class, popupOf(packs).getClass());
        tap(packs.getContentView(), "100金币");
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(buy != packs && shows(buy.getContentView(), "10"));
        assertEquals(GameWolfGlodRechargeDetailPop.class, popupOf(buy).getClass());
        buy.getContentView().findViewById(R.id.tvConfirm).performClick();
        assertTrue("the diamonds are paid", waitFor(() -> {
            try {
                return "5".equals(balances(me).get("diamond_str").getAsString());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals("and the gold is the user's", "100", balances(me).get("coins_str").getAsString());
        assertTrue("the result says what came", waitFor(() -> {
            PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return result != buy && popupOf(result) instanceof WolfCommonGoosPayResultPop && shows(result.getContentView(), "100金币");
        }));
    }

    @Test
    public void tooFewCoinsBuyNothing() throws IOException {
        State.User me = signIn("13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 3, "充值点点币", 5);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 2, "兑换金币", 100);
        payFirstTierWithCoins();
        assertTrue("gold does not pay for 点点币", waitFor(() -> toastSays("点点币不足，请重新选择充值方式")));
        assertEquals("5", balances(me).get("currency_str").getAsString());
        assertEquals("100", balances(me).get("coins_str").getAsString());
        assertEquals("0", balances(me).get("diamond_str").getAsString());
    }

    @Test
    public void theShopsBalancePurchasePaysThe点点币NotTheGold() throws IOException {
        State.User me = signIn(server.state().addUser("13800000071", "商店买家").phone);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 3, "充值点点币", 10);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 2, "兑换金币", 1000);
        HostSupport.routerContext();
        ARouterUtil.navigationChatRoomService().startWolfShopsActivity();
        View shop = openStarted(WolfShopsActivity.class).getWindow().getDecorView();
        assertTrue("the server's diamond tiers", waitFor(() -> shows(shop, "60钻石")));
        tap(shop, "60钻石");
        assertTrue(waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && shows(pop.getContentView(), "确认使用余额购买？");
        }));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.brarofen.chatroom.R.id.tv_queding).performClick();
        assertTrue(waitFor(() -> toastSays("购买成功")));
        assertEquals("six 点点币 for the ￥6 tier", "4", balances(me).get("currency_str").getAsString());
        assertEquals("the gold untouched", "1000", balances(me).get("coins_str").getAsString());
        assertEquals("60", balances(me).get("diamond_str").getAsString());
    }
}
