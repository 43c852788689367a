package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.diamond.LYDiamondsActivity;
import com.brarofen.usercenter.diamond.TxcDiamondsActivity;
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity;
import com.brarofen.usercenter.setting.activity.LyBalanceHistoryActivity;
import com.brarofen.usercenter.setting.activity.WolfBalanceHistoryActivity;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.usercenter.setting.frament.BalanceHistoryFragment;
import com.brarofen.usercenter.setting.frament.LyBalanceHistoryFragment;
import com.brarofen.usercenter.setting.frament.WolfBalanceHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The wallet screens against the stub API server: the transaction history screens (their tabs are the
 * server's menu, each tab lists the signed-in user's records of that kind) and the diamond page's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest extends UcScreensAccess {
    private static View open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView();
    }

    /** Opens the history screen; each of its tabs is a list of this kind. */
    private static View open(Class<? extends FragmentActivity> screen, Class<?> list) {
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        assertTrue(waitFor(() -> fragmentClasses(activity.getSupportFragmentManager()).contains(list)));
        return activity.getWindow().getDecorView();
    }

    @Test
    public void balanceHistoryListsTheUsersRecords() {
        State.User me = signIn("13800000001");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 60);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 2, "兑换金币", 300);
        View root = open(BalanceHistoryActivity.class, BalanceHistoryFragment.class);
        assertTrue("the tabs are the server's menu", waitFor(() -> shows(root, "钻石")));
        assertTrue("the first tab lists the diamond record", waitFor(() -> shows(root, "充值钻石")));
        assertTrue(shows(root, "交易记录"));
    }

    @Test
    public void lyBalanceHistoryListsTheUsersRecords() {
        State.User me = signIn("13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "赠送礼物", -20);
        View root = open(LyBalanceHistoryActivity.class, LyBalanceHistoryFragment.class);
        assertTrue(waitFor(() -> shows(root, "赠送礼物")));
    }

    @Test
    public void wolfBalanceHistoryListsTheUsersRecords() {
        State.User me = signIn("13800000003");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "购买道具", -6);
        View root = open(WolfBalanceHistoryActivity.class, WolfBalanceHistoryFragment.class);
        assertTrue(waitFor(() -> shows(root, "购买道具")));
        assertFalse("another user's record is not listed", shows(root, "赠送礼物"));
    }

    /** The diamond page shows the balance the server keeps after a recharge of this amount. */
    private static boolean showsBalance(Class<? extends Activity> page, String phone, int amount) {
        State.User me = signIn(phone);
        int balance = UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", amount);
        View root = open(page);
        return waitFor(() -> shows(root, String.valueOf(balance)));
    }

    @Test
    public void diamondPageShowsTheServersBalance() {
        assertTrue(showsBalance(LYDiamondsActivity.class, "13800000001", 987));
    }

    @Test
    public void txcDiamondPageShowsTheServersBalance() {
        assertTrue(showsBalance(TxcDiamondsActivity.class, "13800000003", 77));
    }
}
