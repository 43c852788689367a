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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.State;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的优惠券 (the home pop of operate 8, HomePopUtils) lists the coupons still to use; its 历史优惠券 opens the used and
 * expired ones (MyRedHistoryActivity), each as the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRedHistoryActivityTest extends YuewanTestSupport {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    @Test
    public void theCouponListLeadsToTheUsedAndExpiredOnes() {
        State state = server.state();
        State.User me = state.addUser("13900000070", "有券的人");
        LocalDate today = LocalDate.now();
        YuewanEndpoints.giveCoupon(state, me.uid, "新人券", "满10可用", "5", today.minusDays(1), today.plusDays(6), false);
        YuewanEndpoints.giveCoupon(state, me.uid, "周末券", "满20可用", "8", today.minusDays(3), today.plusDays(3), true);
        YuewanEndpoints.giveCoupon(state, me.uid, "旧券", "满30可用", "10", today.minusDays(30), today.minusDays(1), false);
        signIn(me);

        Activity coupons = GroupTestSupport.open(GroupTestSupport.intent(MyRedActivity.class));
        RecyclerView usable = coupons.findViewById(R.id.rv_history);
        assertTrue("the coupons still to use", HostSupport.waitFor(() -> usable.getAdapter().getItemCount() == 1));
        GroupTestSupport.idle();
        assertEquals("新人券", row(usable, 0, R.id.tv_my_red_name));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        coupons.findViewById(R.id.tv_red_history_entry).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyRedHistoryActivity.class.getName(), next.getComponent().getClassName());
        Activity history = GroupTestSupport.open(next);
        RecyclerView spent = history.findViewById(R.id.rv_history);
        assertTrue("the used and the expired coupon", HostSupport.waitFor(() -> spent.getAdapter().getItemCount() == 2));
        GroupTestSupport.idle();
        assertEquals("历史优惠券", ((TextView) history.findViewById(R.id.tv_im_title)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals("周末券", row(spent, 0, R.id.tv_my_red_name));
        assertEquals("8", row(spent, 0, R.id.tv_my_red_money));
        assertEquals("旧券", row(spent, 1, R.id.tv_my_red_name));
        assertEquals(today.minusDays(30).format(DAY) + "-" + today.minusDays(1).format(DAY), row(spent, 1, R.id.tv_my_red_time));
    }

    @Test
    public void noSpentCouponShowsTheEmptyHistory() {
        State state = server.state();
        State.User me = state.addUser("13900000071", "券都没用的人");
        LocalDate today = LocalDate.now();
        YuewanEndpoints.giveCoupon(state, me.uid, "新人券", "满10可用", "5", today, today, false);
        signIn(me);

        Activity history = GroupTestSupport.open(GroupTestSupport.intent(MyRedHistoryActivity.class));
        View empty = history.findViewById(R.id.rl_nodata);
        assertTrue("a coupon usable to the end of today is no history", HostSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }

    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is laid out", holder != null);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
