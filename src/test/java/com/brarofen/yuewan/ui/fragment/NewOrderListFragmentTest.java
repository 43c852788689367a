package com.brarofen.yuewan.ui.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * One tab of the order centre (NewOrderListFragment, OrderListActivity's pages): its tab code picks the orders asked
 * for and the empty list's hint; the system makes it anew when its screen is rebuilt (a rotation).
 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderListFragmentTest extends YuewanTestSupport {
    @Test
    public void anOrderTabComesBackAsTheSameTabAfterARotation() {
        GroupTestSupport.device();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewOrderListFragment(2, "待评价")).commitNow();
        GroupTestSupport.settle();
        host.recreate();
        Fragment tab = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("the 待评价 tab's hint", "您暂时还没有待评价的订单～",
                ((TextView) tab.getView().findViewById(R.id.tv_order_hint)).getText().toString());
        host.pause().stop().destroy();
    }
}
