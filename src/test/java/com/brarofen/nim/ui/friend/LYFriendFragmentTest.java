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
 * The friend page of the Leyuan message tab (LYFriendFragment): it lists the users who follow each other with the
 * signed-in user (app/getFriendList), and, while there are few, recommends others (app/getRecommendList).
 */
@RunWith(RobolectricTestRunner.class)
public class LYFriendFragmentTest extends ImTestSupport {
    @Test
    public void listsTheFriendsAndRecommendsOthers() {
        State state = server.state();
        State.User me = user(state, "13800000002");     // 阿月 follows 星河; 小狼 follows 阿月
        State.User star = user(state, "13800000003");
        State.User wolf = user(state, "13800000001");
        state.follow(star.uid, me.uid);                 // 星河 follows back: a friend
        signIn(me);
        onInternet();

        View root = host(new LYFriendFragment());

        assertTrue("the friend is listed", HostSupport.waitFor(() -> laidOutAndShows(root, star.nickname)));
        assertTrue("a user who is no friend is recommended", laidOutAndShows(root, wolf.nickname));
    }
}
