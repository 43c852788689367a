package com.brarofen.usercenter.mine.follow;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The werewolf follow manager screen (rooms / users tabs), as the account settings' 关注管理 entry opens it: its
 * user tab lists the people the signed-in user follows, as the stub server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfFollowManagerActivityTest extends UcScreensAccess {

    @Test
    public void userTabListsTheFollowedUsers() {
        signIn("13800000002"); // follows 星河
        tap(accountSettings(), "关注管理");
        Activity activity = openStarted(WolfFollowManagerActivity.class);
        ((ViewPager) activity.findViewById(R.id.vpContent)).setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        assertTrue("the user tab shows the followed user", waitFor(() -> shows(root, "星河")));
    }
}
