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
 * BaseZuoQiPayPop, paid from the diamonds): the server takes the option's diamonds and the item runs again for its days.
 */
@RunWith(RobolectricTestRunner.class)
public class DressUpRenewalTest extends UcScreensAccess {

    @Test
    public void anExpiredMountIsRenewedFromTheDiamonds() throws IOException {
        State.User me = signIn("13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 60);
        buyAMount(me);
        UsercenterEndpoints.runOut(server.state(), me.uid, 1001);
        View root = dressUp();
        assertTrue("the run-out mount offers renewal", waitFor(() -> shows(root, "续费")));

        tap(root, "续费");
        assertTrue(waitFor(() -> findInWindows(R.id.tv_one) != null));
        assertEquals("60钻石/7天", ((TextView) findInWindows(R.id.tv_one)).getText().toString());
        findInWindows(R.id.tv_one).performClick();
        assertTrue("the balance (diamonds) is chosen", waitFor(() -> findInWindows(R.id.cv_tv_pay_price) != null
                && ((TextView) findInWindows(R.id.cv_tv_pay_price)).getText().toString().matches("60(\\.0)?钻石")));
        findInWindows(R.id.tv_pop_payment_submit).performClick();

        assertTrue("the renewed mount can be worn again", waitFor(() -> shows(root, "佩戴")));
        JsonObject mount = ask(me, "BASE_URL_Y_API/user/getUserWearAttr?type=1").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(0, mount.get("timeout").getAsInt());
        assertTrue("seven days again", mount.get("etime").getAsLong() > System.currentTimeMillis() / 1000 + 6 * 86400);
        assertEquals(0, ask(me, "BASE_URL_Y_API/Diamond/payinfo").getAsJsonObject("data").get("diamond").getAsInt());
    }
}
