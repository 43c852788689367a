package com.brarofen.nim.ui.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.R;

import com.brarofen.nim.ImTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The "friends" page of the wolf message tab (WolfFriendFragment, the second page of WolfNimSessionFragment): it lists
 * the users who follow the signed-in user back, and recommends the others who sit in a room, as the server's
 * gameFriendUsers computes them.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfFriendFragmentTest extends ImTestSupport {
    @Test
    public void listsTheFriendsAndTheRecommendedUsers() {
        State state = server.state();
        State.User me = ImTestSupport.user(state, "13800000002");   // 阿月 follows 星河; 小狼 follows 阿月 and sits in a room
        State.User star = ImTestSupport.user(state, "13800000003");
        state.follow(star.uid, me.uid);                 // 星河 follows back: a friend
        signIn(me);
        ImTestSupport.onInternet();

        View root = host(new WolfFriendFragment());

        assertTrue("the friend is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, star.nickname)));
        // rows: the friend, the "recommended" title, the follower who sits in a room
        RecyclerView list = root.findViewById(R.id.rvRoomList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, list.getAdapter().getItemViewType(1));
        assertEquals(3, list.getAdapter().getItemViewType(2));
    }
}
