package com.brarofen.yuewan.ui.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 狼币福袋: the home's side button shows the box with the server's prizes, prices and the user's coins; its odds list;
 * a draw without the coins for it is refused and the box stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWolfIconBoxPopTest extends YuewanTestSupport {
    @Test
    public void theHomeButtonOpensTheBoxAndADrawNeedsTheCoins() {
        State.User me = server.state().addUser("13900000060", "开福袋的人");
        signIn(me);
        Activity home = GroupTestSupport.open(GroupTestSupport.intent(HomeActivity.class));
        ViewGroup buttons = home.findViewById(R.id.ll_right_btn);
        assertTrue("the home's side buttons come from the server", HostSupport.waitFor(() -> buttons.getChildCount() == 2));
        buttons.getChildAt(1).findViewById(R.id.ivHomeBtn).performClick();
        PopupWindow[] pop = new PopupWindow[1];
        assertTrue("the box opens once the server answered", HostSupport.waitFor(() -> {
            pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop[0] != null && pop[0].isShowing() && pop[0].getContentView().findViewById(R.id.fl_open_box_one) != null;
        }));
        View box = pop[0].getContentView();
        RecyclerView grid = box.findViewById(R.id.recyclerView);
        assertEquals("ten prizes round the two blank centre cells", 12, grid.getAdapter().getItemCount());
        assertEquals("0", ((TextView) box.findViewById(R.id.tvQuickGoldIcon)).getText().toString());
        assertEquals("100", ((TextView) box.findViewById(R.id.tv_open_box_one_price)).getText().toString());
        assertEquals("900", ((TextView) box.findViewById(R.id.tv_open_box_ten_price)).getText().toString());

        box.findViewById(R.id.tv_tital).performClick();
        GroupTestSupport.idle();
        assertEquals(View.VISIBLE, box.findViewById(R.id.fl_gift_chance).getVisibility());
        RecyclerView odds = box.findViewById(R.id.rv_chance);
        assertEquals("a header row and one row a prize", 11, odds.getAdapter().getItemCount());
        box.findViewById(R.id.iv_close).performClick();
        GroupTestSupport.idle();
        assertEquals("close first leaves the odds", View.VISIBLE, box.findViewById(R.id.cl_box_gifts).getVisibility());

        box.findViewById(R.id.fl_open_box_one).performClick();
        assertTrue("no coins, no draw", HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "金币不足")));
        assertTrue(pop[0].isShowing());
        pop[0].dismiss();
        GroupTestSupport.idle();
    }
}
