package com.brarofen.nim.activity;

import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My teams (NimMyTeamListActivity): the teams the user is in, as the server keeps them, and not the others. */
@RunWith(RobolectricTestRunner.class)
public class NimMyTeamListActivityTest extends ImTestSupport {
    @Test
    public void listsTheTeamsTheUserIsIn() throws IOException {
        // what the contact selector's "create team" asks of the server: members as a JSON list
        teamOf(other, "周末狼人杀群", me);
        teamOf(third, "别人的群", other);
        signIn(me);
        onInternet();

        NimMyTeamListActivity screen = Robolectric.buildActivity(NimMyTeamListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("a team the user was added to is listed", HostSupport.waitFor(() -> laidOutAndShows(root, "周末狼人杀群")));
        assertFalse("a team without the user is not", shows(root, "别人的群"));
    }
}
