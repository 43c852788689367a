package com.brarofen.usercenter.mine.wolf;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brarofen.usercenter.UcScreensAccess;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

/**
 * The werewolf record screen of the wolf flavour (WolfWarRecordActivity, opened by UserCenterExportInterImpl
 * with a plain intent): its header is the signed-in user's game info from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfWarRecordScreensTest {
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

    @Test
    public void wolfWarRecordShowsTheUsersGameInfo() {
        State.User me = UcScreensAccess.signIn(server, "13800000003");
        View root = Robolectric.buildActivity(WolfWarRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WolfWarRecordActivity.class)).setup().get()
                .getWindow().getDecorView();
        assertTrue(waitFor(() -> UcScreensAccess.shows(root, me.nickname)));
    }
}
