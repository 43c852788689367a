package com.brarofen.nim.ui.team;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A team's members (AllTeamMemberActivity, opened from the team settings): every member the server has for the
 * team, and a name typed in the search box finds that member only.
 */
@RunWith(RobolectricTestRunner.class)
public class AllTeamMemberActivityTest extends ImTestSupport {

    @Test
    public void listsAndSearchesTheMembers() throws IOException {
        String teamId = teamOf(other, "周末开黑群", me, third);
        signIn(me);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), AllTeamMemberActivity.class)
                .putExtra("team_id", teamId).putExtra("team_member_count", 3);
        AllTeamMemberActivity screen = Robolectric.buildActivity(AllTeamMemberActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the owner is listed", HostSupport.waitFor(() -> laidOutAndShows(root, other.nickname)));
        assertTrue("and the other members", laidOutAndShows(root, third.nickname) && laidOutAndShows(root, me.nickname));

        ((EditText) screen.findViewById(R.id.etSearch)).setText(third.nickname);
        View results = screen.findViewById(R.id.rvSearchView);
        assertTrue("the searched member is found", HostSupport.waitFor(() -> laidOutAndShows(results, third.nickname)));
        assertFalse("the others are not", shows(results, other.nickname));
    }
}
