package com.brarofen.usercenter.mine.wolf;

import static com.brarofen.host.HostSupport.waitFor;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;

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

import static org.junit.Assert.assertTrue;

/**
 * The werewolf record screen (LYWolfWarRecordActivity) against the stub API server: it shows the signed-in
 * user's record header, with the name the server keeps for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class LYWolfWarRecordActivityTest {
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

    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (showsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheSignedInUsersRecord() {
        State state = server.state();
        State.User me;
        synchronized (state) {
            me = state.users.values().iterator().next();
        }
        // A device has an ANDROID_ID; the app's request headers are built from it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String token = state.signIn(me);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + token);
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);

        Activity activity = Robolectric.buildActivity(LYWolfWarRecordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue("the header shows the user's name from the server",
                waitFor(() -> showsText(root, me.nickname)));
    }
}
