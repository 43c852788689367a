package com.brarofen.usercenter.userhome;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import java.util.Iterator;

import stubserver.State;
import stubserver.StubServer;

/**
 * A user's home page (UserHomePageActivity), opened the way UserCenterExportInterImpl opens it (uid in
 * BUNDLE_KEY_UID): it shows that user's name and ID as the stub server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageActivityTest {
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
    public void showsTheOtherUsersNameAndId() {
        State state = server.state();
        State.User me;
        State.User other;
        synchronized (state) {
            Iterator<State.User> it = state.users.values().iterator();
            me = it.next();
            other = it.next();
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String token = state.signIn(me);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + token);
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class);
        intent.putExtra("BUNDLE_KEY_UID", other.uid);
        Activity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue("the page shows the user's name from the server", waitFor(() -> showsText(root, other.nickname)));
        assertTrue("and the user's ID", showsText(root, "ID:" + other.uid));
    }
}
