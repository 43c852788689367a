package com.brarofen.nim.ui.team;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;

import kotlin.Unit;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team chat: a member's text to the team shows in another member's team chat, which the IM service opens for the
 * team (TeamMessageActivity, as the app's team entries do).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMessageActivityTest {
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

    @Test
    public void aMembersTextShowsInTheTeamChat() {
        HostSupport.deviceId();
        HostSupport.routerContext();
        ImTestSupport.onInternet();
        // what the splash does once the user has agreed: the IM SDK and its UI kit start
        ARouterUtil.INSTANCE.navigationImService().initNim(RuntimeEnvironment.getApplication(), true);

        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("6001", "token-a"));
        NIMClient.getService(TeamService.class).addMembers("t6100", Collections.singletonList("6002"));
        ImHelperExtKt.sendTextMsgImHelper("t6100", "周六下午团建", SessionTypeEnum.Team, () -> Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        auth.logout();
        auth.login(new LoginInfo("6002", "token-b"));

        ARouterUtil.INSTANCE.navigationImService().startTeamMessageActivity(-1, "t6100");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(TeamMessageActivity.class.getName(), open.getComponent().getClassName());
        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class, open).setup().get();
        View root = chat.getWindow().getDecorView();

        assertTrue("the team chat shows the member's text", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "周六下午团建")));
    }
}
