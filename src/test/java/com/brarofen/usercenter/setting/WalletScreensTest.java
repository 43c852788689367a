package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.diamond.LYDiamondsActivity;
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity;
import com.brarofen.usercenter.setting.activity.LyBalanceHistoryActivity;
import com.brarofen.usercenter.setting.activity.WolfBalanceHistoryActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;
import stubserver.parts.UsercenterScreensEndpoints;

/**
 * The wallet screens against the stub API server: the transaction history screens (their tabs are the
 * server's menu, each tab lists the signed-in user's records of that kind) and the diamond page's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        UcScreensAccess.signOut();
    }

    private static View open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView();
    }

    @Test
    public void balanceHistoryListsTheUsersRecords() {
        State.User me = UcScreensAccess.signIn(server, "13800000001");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 60);
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 2, "兑换金币", 300);
        View root = open(BalanceHistoryActivity.class);
        assertTrue("the tabs are the server's menu", waitFor(() -> UcScreensAccess.shows(root, "钻石")));
        assertTrue("the first tab lists the diamond record", waitFor(() -> UcScreensAccess.shows(root, "充值钻石")));
        assertTrue(UcScreensAccess.shows(root, "交易记录"));
    }

    @Test
    public void lyBalanceHistoryListsTheUsersRecords() {
        State.User me = UcScreensAccess.signIn(server, "13800000002");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "赠送礼物", -20);
        View root = open(LyBalanceHistoryActivity.class);
        assertTrue(waitFor(() -> UcScreensAccess.shows(root, "赠送礼物")));
    }

    @Test
    public void wolfBalanceHistoryListsTheUsersRecords() {
        State.User me = UcScreensAccess.signIn(server, "13800000003");
        UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "购买道具", -6);
        View root = open(WolfBalanceHistoryActivity.class);
        assertTrue(waitFor(() -> UcScreensAccess.shows(root, "购买道具")));
        assertFalse("another user's record is not listed", UcScreensAccess.shows(root, "赠送礼物"));
    }

    @Test
    public void diamondPageShowsTheServersBalance() {
        State.User me = UcScreensAccess.signIn(server, "13800000001");
        int balance = UsercenterScreensEndpoints.changeBalance(server.state(), me.uid, 1, "充值钻石", 980);
        View root = open(LYDiamondsActivity.class);
        assertTrue(waitFor(() -> UcScreensAccess.shows(root, String.valueOf(balance))));
    }
}
