package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.findInWindows;
import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;
import stubserver.parts.UsercenterEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * Renewing a dress-up item whose bought days have run out (BrarofenGuanliFragment's 续费 -> BaseXuFeiZuoQiPop ->
 * BaseZuoQiPayPop, paid from the diamonds): the server takes the option's diamonds and the item runs again for its
 * days; with too few diamonds it refuses and the recharge popup (BaseGiftRechargePop) offers the tiers.
 */
@RunWith(RobolectricTestRunner.class)
public class DressUpRenewalTest extends UcScreensAccess {

    @Test
    public void anExpiredMountIsRenewedFromTheDiamonds() throws IOException {
        State.User me = signIn("13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 60);
        View root = payPopOfTheRunOutMount(me);
        assertTrue("the balance (diamonds) is chosen", waitFor(() -> findInWindows(R.id.cv_tv_pay_price) != null
                && ((TextView) findInWindows(R.id.cv_tv_pay_price)).getText().toString().matches("60(\\.0)?钻石")));
        findInWindows(R.id.tv_pop_payment_submit).performClick();

        assertTrue("the renewed mount can be worn again", waitFor(() -> shows(root, "佩戴")));
        JsonObject mount = mount(me);
        assertEquals(0, mount.get("timeout").getAsInt());
        assertTrue("seven days again", mount.get("etime").getAsLong() > System.currentTimeMillis() / 1000 + 6 * 86400);
        assertEquals(0, ask(me, "BASE_URL_Y_API/Diamond/payinfo").getAsJsonObject("data").get("diamond").getAsInt());
    }

    @Test
    public void aRenewalShortOfDiamondsOffersTheRechargeTiers() throws IOException {
        State.User me = signIn("13800000001");
        payPopOfTheRunOutMount(me);
        assertTrue(waitFor(() -> findInWindows(R.id.cv_lly_pay_yue) != null));
        findInWindows(R.id.cv_lly_pay_yue).performClick();
        findInWindows(R.id.tv_pop_payment_submit).performClick();

        assertTrue("refused: too few diamonds", waitFor(() -> toastSays("钻石不足，请先充值")));
        assertTrue("the recharge popup lists the tiers", waitFor(() -> findInWindows(R.id.rv_recycler) != null
                && shows(findInWindows(R.id.rv_recycler), "￥6")));
        assertEquals("still run out", 1, mount(me).get("timeout").getAsInt());
    }

    /** A bought mount whose days have run out, its 续费 and first option (7 days) tapped: the pay popup shows. */
    private static View payPopOfTheRunOutMount(State.User me) throws IOException {
        buyAMount(me);
        UsercenterEndpoints.runOut(server.state(), me.uid, 1001);
        View root = dressUp();
        assertTrue("the run-out mount offers renewal", waitFor(() -> shows(root, "续费")));
        tap(root, "续费");
        assertTrue(waitFor(() -> findInWindows(R.id.tv_one) != null));
        assertEquals("60钻石/7天", ((TextView) findInWindows(R.id.tv_one)).getText().toString());
        findInWindows(R.id.tv_one).performClick();
        return root;
    }

    private static JsonObject mount(State.User me) throws IOException {
        return ask(me, "BASE_URL_Y_API/user/getUserWearAttr?type=1").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
    }
}
