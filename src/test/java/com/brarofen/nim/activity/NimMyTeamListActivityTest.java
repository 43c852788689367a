package com.brarofen.nim.activity;

import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My teams (NimMyTeamListActivity): the teams the user is in, as the server keeps them, and not the others. */
@RunWith(RobolectricTestRunner.class)
public class NimMyTeamListActivityTest extends ImTestSupport {
    @Test
    public void listsTheTeamsTheUserIsIn() throws IOException {
        List<State.User> users = seededUsers(3);
        State.User me = users.get(0);
        State.User friend = users.get(1);
        // what the contact selector's "create team" asks of the server: members as a JSON list
        request(friend, false, "Im/createGroup", "group_name", "周末狼人杀群", "members", "[\"" + me.uid + "\"]");
        request(users.get(2), false, "Im/createGroup", "group_name", "别人的群", "members", "[\"" + friend.uid + "\"]");
        signIn(me);
        onInternet();

        NimMyTeamListActivity screen = Robolectric.buildActivity(NimMyTeamListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("a team the user was added to is listed", HostSupport.waitFor(() -> laidOutAndShows(root, "周末狼人杀群")));
        assertFalse("a team without the user is not", shows(root, "别人的群"));
    }
}
