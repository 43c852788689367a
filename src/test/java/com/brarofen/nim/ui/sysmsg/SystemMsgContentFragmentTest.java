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
 * opens it): the account messages of a user without VIP hold no VIP upgrade, and the server gives no rewards of a
 * level the user has not reached (usernew/receiveGradeReward).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgContentFragmentTest extends ImTestSupport {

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
