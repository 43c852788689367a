package com.brarofen.commonlist.fragment.fans;

import com.brarofen.host.HostSupport;

import static com.brarofen.host.HostSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The follow list (FansOrFollowActivity, type 2 = FollowFragment) shows the accounts the signed-in user
 * follows on the stub server, and not the ones it doesn't follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FansOrFollowActivityTest {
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

    /** A device has an ANDROID_ID (the app's request headers read it); Robolectric's has none. */
    @Before
    public void deviceId() {
        HostSupport.deviceId();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void followListShowsTheFollowedAccounts() {
        State state = server.state();
        String token;
        synchronized (state) {
            State.User me = state.addUser("13600136000", "我自己");
            State.User followed = state.addUser("13600136001", "被关注的人");
            state.addUser("13600136002", "路人甲");
            state.follow(me.uid, followed.uid);
            token = state.signIn(me);
        }
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + token);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansOrFollowActivity.class)
                .putExtra("fragmentType", 2);
        FansOrFollowActivity activity = Robolectric.buildActivity(FansOrFollowActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue("the followed account is listed", waitFor(() -> shows(root, "被关注的人")));
        assertTrue(shows(root, "关注"));
        assertFalse("an account not followed is not listed", shows(root, "路人甲"));
    }
}
