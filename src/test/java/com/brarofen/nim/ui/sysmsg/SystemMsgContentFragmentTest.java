package com.brarofen.nim.ui.sysmsg;

import android.content.Intent;
import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category of system messages (SystemMsgContentFragment, in SystemMsgContentActivity as the system message screen
 * opens it): a VIP user's account messages hold the upgrade to the level reached; a tap asks the server
 * (usernew/checkUserGrade) and shows the upgrade popup (BaseKnightUpgradePop) with the level's rewards, whose
 * 领取奖励 takes them on the server (usernew/receiveGradeReward); once taken, a tap only says so. A user without VIP
 * has no upgrade message, and the server gives no rewards of a level the user has not reached.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgContentFragmentTest extends ImTestSupport {

    @Test
    public void theUpgradeMessageOpensItsRewardsOnce() throws IOException {
        me.playvip = 2;
        signIn(me);
        onInternet();
        HostSupport.routerContext();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SystemMsgContentActivity.class)
                .putExtra(SystemMsgContentActivity.TITLE_EXT, "账号通知").putExtra(SystemMsgContentActivity.SYSTEM_ID, 2);
        View root = Robolectric.buildActivity(SystemMsgContentActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue("the account messages hold the upgrade", HostSupport.waitFor(() -> laidOutAndShows(root, "恭喜你升级到VIP2")));

        tapRow(root, "恭喜你升级到VIP2");
        assertTrue("the upgrade popup shows the level's rewards", HostSupport.waitFor(() -> {
            View get = HostSupport.findInWindows(R.id.btn_get);
            return get != null && laidOutAndShows(get.getRootView(), "VIP2头像框x14天") && laidOutAndShows(get.getRootView(), "钻石x200");
        }));
        View get = HostSupport.findInWindows(R.id.btn_get);
        assertTrue(laidOutAndShows(get, "领取奖励"));
        get.performClick();
        assertTrue("the server gives the rewards", HostSupport.waitFor(
                () -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), "VIP2奖励领取成功")));
        assertTrue("and the popup closes", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.btn_get) == null));
        assertTrue("the level's rewards are taken on the server",
                request(me, false, "usernew/checkUserGrade", "playvip", "2").contains("\"is_show\":0"));

        // taken once: a second tap only says so
        tapRow(root, "恭喜你升级到VIP2");
        assertTrue(HostSupport.waitFor(
                () -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), "VIP2奖励已领取")));
        assertTrue("no popup opens again", HostSupport.findInWindows(R.id.btn_get) == null);
    }

    /** The server gives no rewards of a level the user has not reached, and a user without VIP gets no upgrade message. */
    @Test
    public void aLevelNotReachedHasNoRewards() throws IOException {
        other.playvip = 0;
        assertTrue(request(other, false, "usernew/receiveGradeReward", "playvip", "1").contains("尚未达到VIP1"));
        signIn(other);
        onInternet();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SystemMsgContentActivity.class)
                .putExtra(SystemMsgContentActivity.SYSTEM_ID, 2);
        View root = Robolectric.buildActivity(SystemMsgContentActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(root, "注册成功")));
        assertFalse("no upgrade message", laidOutAndShows(root, "升级到VIP"));
    }
}
