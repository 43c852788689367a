package com.brarofen.usercenter.userhome;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/**
 * The achievements tab of a user's home page (UserHomePageAchieveFragment.getInstance(uid), as the home page
 * adds it): the server's achievement kinds become tabs and the first kind's achievements are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest extends UcScreensAccess {

    @Test
    public void showsTheServersKindsAndTheFirstKindsAchievements() {
        signIn("13800000001");
        State.User other = server.state().userByPhone("13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserHomePageAchieveFragment.Companion.getInstance(other.uid)).commitNow();
        View root = host.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, "社交") && shows(root, "财富")));
        assertTrue(waitFor(() -> shows(root, "人气新星") && shows(root, "广交好友")));
        assertTrue("a kind's list in its tab",
                fragmentClasses(host.getSupportFragmentManager()).contains(UserHomePageSubAchieveFragment.class));
    }
}
