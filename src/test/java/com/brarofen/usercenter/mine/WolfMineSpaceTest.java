package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.CustomCaptureActivity;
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

    /**
     * A user who lets the app use the camera taps the mine page's scan button: the scan screen (CustomCaptureActivity,
     * zxing-lite's CaptureActivity on CameraX) shows its preview and viewfinder (no camera gives frames here); back closes it.
     */
    @Test
    public void theScanButtonOpensTheScanScreen() {
        signIn("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        minePage().findViewById(R.id.ivRQCodeScan).performClick();
        CustomCaptureActivity scan = openStarted(CustomCaptureActivity.class);
        assertTrue(scan.findViewById(R.id.previewView) instanceof PreviewView && scan.findViewById(R.id.viewfinderView).isShown());
        scan.findViewById(R.id.flBack).performClick();
        assertTrue(scan.isFinishing());
    }
}
