package com.brarofen.nim.ui.friend;

import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * The "最近" page of the Leyuan message tab (LyRecentFriendFragment): it lists the users the signed-in user played
 * with in game rooms (app/getRecentList).
 */
@RunWith(RobolectricTestRunner.class)
public class LyRecentFriendFragmentTest extends ImTestSupport {
    @Test
    public void listsTheUsersPlayedWith() {
        State state = server.state();
        State.User me = user(state, "13800000001");     // 小狼 sits in the game room "狼人杀 9人局" with 阿月
        State.User moon = user(state, "13800000002");
        signIn(me);
        onInternet();

        View root = host(new LyRecentFriendFragment());

        assertTrue("the user played with is listed", HostSupport.waitFor(() -> laidOutAndShows(root, moon.nickname)));
    }
}
