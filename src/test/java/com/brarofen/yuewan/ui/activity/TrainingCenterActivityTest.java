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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的课程 (TrainingCenterActivity): the course shop opens it once two lanes are paid together from the 点点币 balance;
 * it shows the coaching sessions they give, each lane's coach and each course's lessons, which open the course's
 * lesson list.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingCenterActivityTest extends YuewanTestSupport {

    @Test
    public void twoLanesPaidTogetherShowTheirCoachesSessionsAndLessons() {
        State state = server.state();
        State.User me = state.addUser("13900000077", "双修的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 3, "充值", 300);
        signIn(me);

        // the camp page's 报名 opens the shop with no extras
        Activity shop = GroupTestSupport.open(GroupTestSupport.intent(Class558PayActivity.class));
        assertTrue("the shop's lanes come from the server", HostSupport.waitFor(() -> courseShopLoaded(shop)));
        // each pick asks for a quote; the user sees one before picking the next
        shop.findViewById(R.id.rl_four).performClick();
        assertTrue(HostSupport.waitFor(() -> "购买¥128.0".contentEquals(((TextView) shop.findViewById(R.id.tv_select_price)).getText())));
        shop.findViewById(R.id.rl_five).performClick();
        assertTrue(HostSupport.waitFor(() -> "购买¥256.0".contentEquals(((TextView) shop.findViewById(R.id.tv_select_price)).getText())));
        shop.findViewById(R.id.rl_pay_buy).performClick();
        View sheet = shownPop(R.id.tv_pop_payment_submit).getContentView();
        assertTrue(HostSupport.waitFor(() -> ((TextView) sheet.findViewById(R.id.cv_tv_pay_yue)).getText().toString().contains("300")));
        sheet.findViewById(R.id.tv_pop_payment_submit).performClick();
        assertTrue("both paid", HostSupport.waitFor(() -> YuewanEndpoints.coursesBought(state, me.uid).size() == 2));
        assertTrue(YuewanEndpoints.coursesBought(state, me.uid).containsAll(Arrays.asList("104", "105")));

        assertTrue("the shop opens my courses", HostSupport.waitFor(() ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity center = GroupTestSupport.openStarted();
        assertEquals(TrainingCenterActivity.class, center.getClass());
        assertTrue("two sessions a course", GroupTestSupport.shows(center, "剩 4 次"));
        assertTrue(GroupTestSupport.shows(center, "训练营ADC导师"));
        assertEquals("two coaches and the way to all of them", 3,
                ((RecyclerView) center.findViewById(R.id.rv_teacher_list)).getAdapter().getItemCount());
        assertTrue("the latest course", GroupTestSupport.shows(center, "辅助课程"));
        assertTrue("each course's lessons, with their buyers", GroupTestSupport.shows(center, "1人正在观看"));

        center.findViewById(R.id.tv_item_look_video).performClick();
        Intent lessons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassVideoListActivity.class.getName(), lessons.getComponent().getClassName());
        assertTrue(Arrays.asList("104", "105").contains(lessons.getStringExtra("id")));
    }
}
