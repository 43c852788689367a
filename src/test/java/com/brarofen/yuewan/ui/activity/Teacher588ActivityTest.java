package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.push.NotificationBroadcast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.Collections;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 上钻石: a tapped push of type 8 opens the training camp's page (Teacher588Activity); its 报名 opens the course shop
 * (Class558PayActivity), where a lane chosen is quoted by the server and paid in the pay pop (BasePayPop) from the
 * 点点币 balance; the camp then lists the buyer among its students.
 */
@RunWith(RobolectricTestRunner.class)
public class Teacher588ActivityTest extends YuewanTestSupport {

    /**
     * The camp's lists scroll without end (smoothScrollToPosition(Integer.MAX_VALUE)); Robolectric runs frames as
     * soon as they are asked for, so idling the looper would never end: frames come each 16 ms of the clock here.
     */
    @Before
    public void framesByTheClock() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void framesAsBefore() {
        ShadowChoreographer.reset();
    }

    /** The camp page as a tapped push of type 8 opens it, with its controller (its lists scroll without end: the test ends it). */
    private static ActivityController<Teacher588Activity> pushedCamp() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":8,\"value\":\"\"}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Teacher588Activity.class.getName(), next == null ? null : next.getComponent().getClassName());
        ActivityController<Teacher588Activity> camp = Robolectric.buildActivity(Teacher588Activity.class, next).setup();
        GroupTestSupport.settle();
        return camp;
    }

    /** Whether the latest toast says this (the app's toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || (toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text)));
    }

    private static boolean says(Activity a, int id, String text) {
        return text.contentEquals(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void aLaneCourseIsBoughtFromTheBalanceInTheCampsShop() {
        State state = server.state();
        State.User me = state.addUser("13900000074", "练中单的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 3, "充值", 300);
        signIn(me);

        ActivityController<Teacher588Activity> camp = pushedCamp();
        assertTrue(says(camp.get(), R.id.tv_titlebar_title, "上钻石"));
        camp.get().findViewById(R.id.rl_baoming).performClick();
        Activity shop = GroupTestSupport.openStarted();
        assertEquals(Class558PayActivity.class, shop.getClass());
        camp.pause().stop().destroy();

        assertTrue("the shop's lanes come from the server", HostSupport.waitFor(() -> courseShopLoaded(shop)));
        View midLane = shop.findViewById(R.id.rl_three);
        midLane.performClick();
        assertTrue("the server quotes the lane", HostSupport.waitFor(() -> says(shop, R.id.tv_select_price, "购买¥128.0")));
        shop.findViewById(R.id.rl_pay_buy).performClick();
        View sheet = shownPop(R.id.tv_pop_payment_submit).getContentView();
        assertTrue("the balance is offered", HostSupport.waitFor(() ->
                ((TextView) sheet.findViewById(R.id.cv_tv_pay_yue)).getText().toString().contains("300")));
        sheet.findViewById(R.id.tv_pop_payment_submit).performClick();

        assertTrue("the balance paid it", HostSupport.waitFor(() ->
                YuewanEndpoints.coursesBought(state, me.uid).equals(Collections.singletonList("103"))));
        assertTrue("the shop shows it bought", HostSupport.waitFor(() ->
                shop.findViewById(R.id.iv_zhongdan_hasbuy).getVisibility() == View.VISIBLE));
        assertTrue(says(shop, R.id.tv_select_price, "购买¥0"));
        assertEquals(TrainingCenterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        midLane.performClick();
        shop.findViewById(R.id.rl_pay_buy).performClick();
        assertTrue("a bought lane cannot be chosen again", HostSupport.waitFor(() -> toastSays("请选择课程")));

        ActivityController<Teacher588Activity> again = pushedCamp();
        try {
            RecyclerView students = again.get().findViewById(R.id.rv_one);
            assertTrue("the camp lists its students", HostSupport.waitFor(() -> students.getChildCount() > 0));
            assertTrue(GroupTestSupport.showsNow(students, "练中单的人"));
            assertTrue(GroupTestSupport.showsNow(students, "中单"));
        } finally {
            again.pause().stop().destroy();
        }
    }

    @Test
    public void twoLanesBeyondTheBalanceAreNotPaidFromIt() {
        State state = server.state();
        State.User me = state.addUser("13900000075", "想学两路的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 3, "充值", 200);
        signIn(me);

        Activity shop = GroupTestSupport.open(GroupTestSupport.intent(Class558PayActivity.class));
        assertTrue(HostSupport.waitFor(() -> courseShopLoaded(shop)));
        shop.findViewById(R.id.rl_pay_buy).performClick();
        assertTrue("nothing chosen", HostSupport.waitFor(() -> toastSays("请选择课程")));
        shop.findViewById(R.id.rl_one).performClick();
        assertTrue(HostSupport.waitFor(() -> says(shop, R.id.tv_select_price, "购买¥128.0")));
        shop.findViewById(R.id.rl_two).performClick();
        assertTrue("two lanes quoted together", HostSupport.waitFor(() -> says(shop, R.id.tv_select_price, "购买¥256.0")));
        shop.findViewById(R.id.rl_pay_buy).performClick();
        View sheet = shownPop(R.id.tv_pop_payment_submit).getContentView();
        assertTrue(HostSupport.waitFor(() -> ((TextView) sheet.findViewById(R.id.cv_tv_pay_yue)).getText().toString().contains("200")));
        sheet.findViewById(R.id.cv_lly_pay_yue).performClick();
        sheet.findViewById(R.id.tv_pop_payment_submit).performClick();
        assertTrue(HostSupport.waitFor(() -> toastSays("点点币不足，请使用其他支付方式")));
        GroupTestSupport.settle();
        assertTrue("nothing bought", YuewanEndpoints.coursesBought(state, me.uid).isEmpty());
    }
}
