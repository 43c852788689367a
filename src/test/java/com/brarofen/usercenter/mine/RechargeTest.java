package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;

/**
 * The recharge screen (RechargeActivity) lists the server's tiers; paying one with Alipay through its pay-method
 * popup asks the server for the order, which the billing stand-in leaves unpaid: the user is told so and the
 * balance stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends UcScreensAccess {

    @Test
    public void payingATierStaysUnpaid() throws IOException {
        State.User me = signIn("13800000002");
        int requests = server.state().countReports("pay_request");
        View root = open(RechargeActivity.class, new Intent()).getWindow().getDecorView();
        assertTrue("the server's tiers are listed", waitFor(() -> shows(root, "￥1")));
        tap(root, "￥1");
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.cv_lly_pay_zhifubao).performClick();
        pay.getContentView().findViewById(R.id.tv_pop_payment_submit).performClick();
        assertTrue("the user is told it is not paid", waitFor(() -> toastSays("支付未完成")));
        assertEquals("the server was asked for the order", requests + 1, server.state().countReports("pay_request"));
        assertEquals("no coins came in", "0", ask(me, "BASE_URL_Y_API/Recharge/payinfo").getAsJsonObject("data").get("balance").getAsString());
    }
}
