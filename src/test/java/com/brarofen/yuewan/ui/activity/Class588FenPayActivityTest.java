package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分期 in the course shop (Class558PayActivity): the chosen lanes' instalment plan (Class588FenPayActivity) comes from
 * the server, and its 立即支付 pays the courses in the pay pop (BasePayPop) from the 点点币 balance.
 */
@RunWith(RobolectricTestRunner.class)
public class Class588FenPayActivityTest extends YuewanTestSupport {

    /** The shop with one lane chosen, its 分期 tapped: the plan screen it starts. */
    private static Activity planOfOneLane(State.User me) {
        signIn(me);
        Activity shop = GroupTestSupport.open(GroupTestSupport.intent(Class558PayActivity.class));
        assertTrue("the shop's lanes come from the server", HostSupport.waitFor(() -> courseShopLoaded(shop)));
        shop.findViewById(R.id.rl_two).performClick();
        assertTrue(HostSupport.waitFor(() -> "购买¥128.0".contentEquals(((TextView) shop.findViewById(R.id.tv_select_price)).getText())));
        shop.findViewById(R.id.rl_pay_fenqi).performClick();
        Activity plan = GroupTestSupport.openStarted();
        assertEquals(Class588FenPayActivity.class, plan.getClass());
        return plan;
    }

    /** Whether the latest toast says this (the app's toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || (toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text)));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aLanesInstalmentPlanIsPaidFromTheBalance() {
        State state = server.state();
        State.User me = state.addUser("13900000078", "分期学打野的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 3, "充值", 300);
        Activity plan = planOfOneLane(me);

        assertTrue("the plan comes from the server", GroupTestSupport.shows(plan, "打野课程"));
        assertEquals(3, ((RecyclerView) plan.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertTrue(GroupTestSupport.shows(plan, "共¥128，分3期"));
        assertTrue(GroupTestSupport.shows(plan, "第3期"));
        assertTrue("the sum in three parts", GroupTestSupport.shows(plan, "¥42.67"));
        assertTrue(GroupTestSupport.shows(plan, "¥42.66"));

        plan.findViewById(R.id.tv_pay).performClick();
        View sheet = shownPop(R.id.tv_pop_payment_submit).getContentView();
        assertTrue("the balance is offered", HostSupport.waitFor(() ->
                ((TextView) sheet.findViewById(R.id.cv_tv_pay_yue)).getText().toString().contains("300")));
        sheet.findViewById(R.id.tv_pop_payment_submit).performClick();

        assertTrue("the balance paid it", HostSupport.waitFor(() ->
                YuewanEndpoints.coursesBought(state, me.uid).equals(Collections.singletonList("102"))));
        assertTrue(HostSupport.waitFor(() -> "已购买".equals(text(plan, R.id.tv_pay))));
        assertEquals(TrainingCenterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBalanceShortOfThePlanPaysNothing() {
        State state = server.state();
        State.User me = state.addUser("13900000079", "余额不够的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 3, "充值", 100);
        Activity plan = planOfOneLane(me);
        assertTrue(GroupTestSupport.shows(plan, "第1期"));

        plan.findViewById(R.id.tv_pay).performClick();
        View sheet = shownPop(R.id.tv_pop_payment_submit).getContentView();
        assertTrue(HostSupport.waitFor(() -> ((TextView) sheet.findViewById(R.id.cv_tv_pay_yue)).getText().toString().contains("100")));
        sheet.findViewById(R.id.cv_lly_pay_yue).performClick();
        sheet.findViewById(R.id.tv_pop_payment_submit).performClick();
        assertTrue(HostSupport.waitFor(() -> toastSays("点点币不足，请使用其他支付方式")));
        // the pop stays for another way to pay: WeChat's order is left unpaid
        sheet.findViewById(R.id.cv_lly_pay_weixin).performClick();
        sheet.findViewById(R.id.tv_pop_payment_submit).performClick();
        assertTrue(HostSupport.waitFor(() -> toastSays("支付未完成")));
        assertTrue("nothing bought", YuewanEndpoints.coursesBought(state, me.uid).isEmpty());
        assertEquals("立即支付", text(plan, R.id.tv_pay));
    }
}
