package com.brarofen.yuewan.ui.popupwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.cocos.pop.BaseCocosRechargePayPop;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brarofen.usercenter.UcScreensAccess.popupOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 击杀开箱充值: a draw from the home's 狼币福袋 without the coins for it closes the box and offers the server's coin pack
 * (its coins as digits, gifts, prices); buying it with no 点点币 balance makes an order, which the payment pop
 * (BaseCocosRechargePayPop) pays: it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWolfGoldCoinRechargePopTest extends YuewanTestSupport {
    @Test
    public void aDrawWithoutCoinsOffersTheCoinPack() {
        PopupWindow box = openCoinBoxAs("13900000061", "没金币的人");
        box.getContentView().findViewById(R.id.fl_open_box_one).performClick();
        PopupWindow pack = shownPop(R.id.ll_reward_num);
        assertTrue("the box offers the app's coin pack", popupOf(pack) instanceof BaseWolfGoldCoinRechargePop);
        assertTrue(GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "金币不足"));
        assertFalse("the box closed", box.isShowing());

        View card = pack.getContentView();
        assertEquals("600 coins, a digit each", 3, ((ViewGroup) card.findViewById(R.id.ll_reward_num)).getChildCount());
        assertEquals("6元购买", ((TextView) card.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("原价12元", ((TextView) card.findViewById(R.id.tv_price_old)).getText().toString());
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.rv_send_gift)).getAdapter().getItemCount());

        card.findViewById(R.id.tv_price).performClick();
        PopupWindow pay = shownPop(R.id.tv_pop_payment_submit);
        assertTrue("no balance: the server's order goes to the payment pop", popupOf(pay) instanceof BaseCocosRechargePayPop);
        pay.getContentView().findViewById(R.id.tv_pop_payment_submit).performClick();
        assertTrue("which is not paid", HostSupport.waitFor(() ->
                GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "支付未完成")));
        assertTrue(pack.isShowing());
        pack.dismiss();
        GroupTestSupport.idle();
    }
}
