package com.brarofen.usercenter.mine.follow;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertTrue;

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

/**
 * The werewolf follow manager screen (rooms / users tabs): its user tab lists the people the signed-in
 * user follows, as the stub server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfFollowManagerActivityTest {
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
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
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
    public void userTabListsTheFollowedUsers() {
        State state = server.state();
        State.User me = null;
        synchronized (state) {
            for (State.User u : state.users.values()) {
                if ("13800000002".equals(u.phone)) { // follows 星河
                    me = u;
                }
            }
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String token = state.signIn(me);
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + token);
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);

        Activity activity = Robolectric.buildActivity(WolfFollowManagerActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(com.brarofen.usercenter.R.id.vpContent)).setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        assertTrue("the user tab shows the followed user", waitFor(() -> showsText(root, "星河")));
    }
}
