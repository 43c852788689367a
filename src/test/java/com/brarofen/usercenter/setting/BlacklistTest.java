package com.brarofen.usercenter.setting;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.setting.activity.BlacklistActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/**
 * The blacklist page as the settings open it (extra uid): it lists the users the IM holds as blocked, by the
 * names the server gives them, and removing one tells the server and drops its row.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest extends UcScreensAccess {

    @Test
    public void listsTheBlockedUsersByNameAndRemovesOne() {
        HostSupport.routerContext();
        State.User me = signIn("13800000001");
        State.User moon = server.state().userByPhone("13800000002");
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(me.uid), "token"));
        NIMClient.getService(FriendService.class).addToBlackList(String.valueOf(moon.uid));

        BlacklistActivity screen = open(BlacklistActivity.class, new Intent().putExtra("uid", me.uid));
        View root = screen.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, moon.nickname)));

        find(root, "移除").performClick();
        assertTrue(waitFor(() -> !shows(root, moon.nickname) && shows(root, "黑名单为空")));
    }
}
