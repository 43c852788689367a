package com.brarofen.yuewan.ui.popupwindow;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brarofen.usercenter.UcScreensAccess.popupOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 狼币福袋: the home's side button shows the box with the server's prizes, prices and the user's coins, and its odds
 * list (a draw without the coins: BaseWolfGoldCoinRechargePopTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWolfIconBoxPopTest extends YuewanTestSupport {
    @Test
    public void theHomeButtonOpensTheBoxWithItsOdds() {
        PopupWindow pop = openCoinBoxAs("13900000060", "开福袋的人");
        assertTrue("the box is the app's coin box", popupOf(pop) instanceof BaseWolfIconBoxPop);
        View box = pop.getContentView();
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

        pop.dismiss();
        GroupTestSupport.idle();
    }
}
