package com.brarofen.usercenter.mine.follow;

import static com.brarofen.host.HostSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brarofen.usercenter.UcScreensAccess;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.State;

/**
 * The LY follow manager screen against the stub API server: the room tab lists the rooms the signed-in user
 * collected on the server, the user tab the users it follows there (the wolf flavour: WolfFollowManagerActivityTest);
 * the Txc follow/fans screen opened on its fans tab lists the user's fans.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowScreensTest extends UcScreensAccess {
    /** The user collects a room the way a room screen does it: through the server's own call. */
    private static void collect(String token, int cid) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "BASE_URL_Y_API/Chatroom/addCollect?cid=" + cid)
                .openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + token);
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static State.Room room(String title) {
        for (State.Room r : server.state().rooms.values()) {
            if (title.equals(r.title)) {
                return r;
            }
        }
        throw new AssertionError(title);
    }

    private View open(Class<? extends FragmentActivity> screen, String phone) throws IOException {
        State.User me = signIn(phone);
        collect(server.state().signIn(me), room("狼人杀 9人局").cid);
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        tabs = fragmentClasses(activity.getSupportFragmentManager());
        return activity.getWindow().getDecorView();
    }

    /** The fragments of the screen opened last. */
    private List<Class<?>> tabs;

    @Test
    public void lyFollowManagerListsCollectedRoomsAndFollowedUsers() throws IOException {
        View root = open(LYFollowManagerActivity.class, "13800000002"); // follows 星河
        assertTrue("the collected room is listed", waitFor(() -> shows(root, "狼人杀 9人局")));
        assertFalse("a room not collected is not", shows(root, "交友大厅"));
        assertTrue("the followed user is listed", waitFor(() -> shows(root, "星河")));
        assertTrue(tabs.containsAll(List.of(LYMineFollowRoomFragment.class, LYMineFollowUserFragment.class)));
    }

    @Test
    public void txcFansTabListsTheUsersFans() {
        signIn("13800000002"); // followed by 小狼
        TxcFollowFansManagerActivity screen = UcScreensAccess.open(TxcFollowFansManagerActivity.class,
                new Intent().putExtra("position", 1));
        View root = screen.getWindow().getDecorView();
        assertTrue("the fan is listed", waitFor(() -> shows(root, "小狼")));
        assertTrue("the follows tab beside the fans tab", fragmentClasses(screen.getSupportFragmentManager())
                .containsAll(List.of(TxcFollowFragment.class, TxcMineFansUserFragment.class)));
    }
}
