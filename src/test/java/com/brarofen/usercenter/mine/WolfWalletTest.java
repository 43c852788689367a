package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.diamond.WolfDiamondsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import com.google.gson.JsonObject;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The werewolf wallet: the mine page's diamond box opens WolfDiamondsActivity on the server's tiers (the first one
 * chosen); paying it with 点点币 takes them from the balance the server keeps and brings ten diamonds for each, and the
 * page shows the new balance; with too few 点点币 the user is told so and nothing changes.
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
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 2, "充值点点币", 10);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 5);
        View root = payFirstTierWithCoins();
        assertTrue("the user is told", waitFor(() -> toastSays("充值成功")));
        assertTrue("the page shows the new balance", waitFor(() -> shows(root, "65")));
        assertEquals("4", balances(me).get("coins_str").getAsString());
        assertEquals("65", balances(me).get("diamond_str").getAsString());
    }

    @Test
    public void tooFewCoinsBuyNothing() throws IOException {
        State.User me = signIn("13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 2, "充值点点币", 5);
        payFirstTierWithCoins();
        assertTrue(waitFor(() -> toastSays("点点币不足，请重新选择充值方式")));
        assertEquals("5", balances(me).get("coins_str").getAsString());
        assertEquals("0", balances(me).get("diamond_str").getAsString());
    }
}
