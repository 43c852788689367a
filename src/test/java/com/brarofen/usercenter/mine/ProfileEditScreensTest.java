package com.brarofen.usercenter.mine;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarofen.usercenter.UcScreensAccess;
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity;
import com.brarofen.usercenter.mine.leyuan.LYMineEditPageActivity;
import com.brarofen.usercenter.mine.wolf.WolfMineEditPageActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.Consumer;

import stubserver.State;
import stubserver.StubServer;

/**
 * The profile editors (plain, LY and wolf flavours), started by their own launchActivity from a screen: each
 * shows the signed-in user's profile as the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditScreensTest {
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

    /** Renames the user on the server, starts the editor the way the code does, and opens what it started. */
    private static View open(String phone, String newName, Consumer<Activity> launch) throws ClassNotFoundException {
        State.User me = UcScreensAccess.signIn(server, phone);
        synchronized (server.state()) {
            me.nickname = newName;
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup().get().getWindow().getDecorView();
    }

    @Test
    public void editUserProfileShowsTheServersProfile() throws Exception {
        View root = open("13800000001", "改名的小狼", a -> EditUserProfileActivity.launchActivity(a, 0));
        assertTrue(waitFor(() -> UcScreensAccess.shows(root, "改名的小狼")));
    }

    @Test
    public void lyMineEditPageShowsTheServersProfile() throws Exception {
        View root = open("13800000002", "改名的阿月", a -> LYMineEditPageActivity.Companion.launchActivity(a, 0));
        assertTrue(waitFor(() -> UcScreensAccess.shows(root, "改名的阿月")));
        assertTrue(UcScreensAccess.shows(root, "编辑资料"));
    }

    @Test
    public void wolfMineEditPageShowsTheServersProfile() throws Exception {
        View root = open("13800000003", "改名的星河", a -> WolfMineEditPageActivity.Companion.launchActivity(a, 0));
        assertTrue(waitFor(() -> UcScreensAccess.shows(root, "改名的星河")));
    }
}
