package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.wolf.activity.UserCenterActivity;
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.parts.UsercenterHomeEndpoints;

/**
 * The werewolf "mine" page as the user-centre service opens it (startLeyuanMineSpaceActivity hands it to the
 * flavour service): it opens UserCenterActivity, which shows the signed-in user's name from the server and
 * the user's werewolf game record (user/getUserGameInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class WolfMineSpaceTest extends UcScreensAccess {

    @Test
    public void mineSpaceOpensTheMinePageWithTheServersName() {
        State.User me = signIn("13800000001");
        // UserCenterExportInterImpl.startLeyuanMineSpaceActivity hands the jump to the flavour service this way
        FlavorServiceSingleton.getInstance().allJumpUserCenter(RuntimeEnvironment.getApplication());
        UserCenterActivity screen = openStarted(UserCenterActivity.class);
        assertTrue(waitFor(() -> shows(screen.getWindow().getDecorView(), me.nickname)));
    }

    @Test
    public void minePageShowsTheGamesTheServerKept() {
        State.User me = signIn("13800000003");
        UsercenterHomeEndpoints.gamePlayed(server.state(), me.uid, "狼人", true, false);
        UsercenterHomeEndpoints.gamePlayed(server.state(), me.uid, "村民", false, false);
        UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the games played", waitFor(() -> shows(root, "2")));
        assertTrue("the win rate", shows(root, "50%"));
    }
}
