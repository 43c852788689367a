package com.brarofen.nim.ui.friend;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "friends" page of the wolf message tab (WolfFriendFragment, the second page of WolfNimSessionFragment): it lists
 * the users who follow the signed-in user back, and recommends the others who sit in a room, as the server's
 * gameFriendUsers computes them.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfFriendFragmentTest {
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
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
    }

    private static State.User user(State state, String phone) {
        synchronized (state) {
            for (State.User u : state.users.values()) {
                if (phone.equals(u.phone)) {
                    return u;
                }
            }
        }
        throw new AssertionError("no user " + phone);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    private static boolean laidOutAndShows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return shows(root, text);
    }

    @Test
    public void listsTheFriendsAndTheRecommendedUsers() {
        State state = server.state();
        State.User me = user(state, "13800000002");   // 阿月 follows 星河; 小狼 follows 阿月 and sits in a room
        State.User star = user(state, "13800000003");
        State.User wolf = user(state, "13800000001");
        state.follow(star.uid, me.uid);                 // 星河 follows back: a friend
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, me.uid);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new WolfFriendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.requireView();

        assertTrue("the friend is listed", HostSupport.waitFor(() -> laidOutAndShows(root, star.nickname)));
        assertTrue("the follower in a room is recommended", laidOutAndShows(root, wolf.nickname));
    }
}
