package com.brarofen.nim.ui.friend;

import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.R;

import com.brarofen.nim.ImTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The "played with" page of the wolf message tab (WolfTogetherPlayFragment, the third page of WolfNimSessionFragment):
 * it lists the users who shared a game room with the signed-in user, with how many games, as the server's
 * togetherPlay/togetherList computes them; one who sits at a table while its game runs shows in game.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfTogetherPlayFragmentTest extends ImTestSupport {
    @Test
    public void listsTheUsersPlayedWith() throws Exception {
        State state = server.state();
        State.User me = ImTestSupport.user(state, "13800000001");   // 小狼 sits in the game room "狼人杀 9人局" with 阿月
        State.User moon = ImTestSupport.user(state, "13800000002");
        signIn(me);
        ImTestSupport.onInternet();

        View root = host(new WolfTogetherPlayFragment());

        assertTrue("the user played with is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, moon.nickname)));
        assertTrue("with the games played together", ImTestSupport.laidOutAndShows(root, "一起玩过1局"));
        assertFalse("the list is not empty", root.findViewById(R.id.emptyStatusView).getVisibility() == View.VISIBLE);
        assertFalse("not in game while he sits at no table", playing(root, moon));

        // he sits down at the game room's table (gamesource/runGame): in game while it runs
        int table = state.rooms.values().stream().filter(r -> "狼人杀 9人局".equals(r.title)).findFirst().get().cid;
        assertTrue(request(moon, false, "gamesource/runGame", "fid", String.valueOf(table), "gameType", "1").contains("\"canJoin\":1"));
        View again = host(new WolfTogetherPlayFragment());
        assertTrue(HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(again, moon.nickname)));
        assertTrue("he shows in game", playing(again, moon));
    }

    private static boolean playing(View root, State.User user) {
        return ImTestSupport.rowOf(root, user.nickname).findViewById(R.id.ivGamePlaying).getVisibility() == View.VISIBLE;
    }
}
