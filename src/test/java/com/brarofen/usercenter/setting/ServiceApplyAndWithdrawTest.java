package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.WithdrawalsActivity;
import com.brarofen.usercenter.mine.entity.ApplyTransData;
import com.brarofen.usercenter.mine.entity.TeacherServiceListBean;
import com.brarofen.usercenter.setting.activity.ApplyForActivity;
import com.brarofen.usercenter.setting.activity.StateActivity;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The service application page (opened with the chosen service as ServicesListActivity hands it on) and the
 * withdrawal page (opened once the withdrawal account is approved): applying puts the service under review on
 * the server and shows the reviewing page; withdrawing pays the shown balance out, and with nothing left the
 * server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceApplyAndWithdrawTest extends UcScreensAccess {
    @Test
    public void applyingPutsTheServiceUnderReviewAndShowsTheReviewingPage() throws IOException {
        State.User me = signIn("13800000001");
        TeacherServiceListBean.OnlinepBean service = new TeacherServiceListBean.OnlinepBean();
        service.setDtid(2);
        service.setTitle("和平精英");
        ApplyForActivity screen = open(ApplyForActivity.class,
                new Intent().putExtra("TEACHER_STATUS_BEAN", new ApplyTransData(service, 0, 2)));
        assertTrue(shows(screen.getWindow().getDecorView(), "和平精英"));

        screen.findViewById(R.id.tv_apply_submit).performClick();
        assertTrue("the reviewing page opens", waitFor(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && StateActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertEquals(-1, shadowOf(screen).getNextStartedActivity().getIntExtra("states", 0));
        int state = 0;
        for (JsonElement e : ask(me, "BASE_URL_API/mobileplay/?data=game_info&format=json").getAsJsonArray("onlineg")) {
            if (e.getAsJsonObject().get("dtid").getAsInt() == 2) {
                state = e.getAsJsonObject().get("state").getAsInt();
            }
        }
        assertEquals("the server holds the application under review", -1, state);
    }

    @Test
    public void withdrawingPaysTheBalanceOutAndThenIsRefused() throws IOException {
        State.User me = signIn("13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 3, "充值", 50);
        WithdrawalsActivity screen = open(WithdrawalsActivity.class, new Intent());
        TextView balance = screen.findViewById(R.id.tv_balance);
        assertTrue("the server's balance is shown", waitFor(() -> balance.getText().toString().startsWith("50")));

        screen.findViewById(R.id.tv_withdraw).performClick();
        assertTrue("the balance is read again after the payout", waitFor(() -> balance.getText().toString().startsWith("0")));
        assertEquals(1, ask(me, "BASE_URL_Y_API/User/getDrawData&format=json").get("error").getAsInt());
    }
}
