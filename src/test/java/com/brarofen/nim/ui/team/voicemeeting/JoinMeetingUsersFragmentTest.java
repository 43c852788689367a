package com.brarofen.nim.ui.team.voicemeeting;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
 * The attendee pages of a meeting (JoinMeetingUsersFragment, the two pages of JoinMeetingUsersActivity as the meeting
 * page's attendee row opens it): the second page lists the team's members who have not joined, not the organizer.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinMeetingUsersFragmentTest extends ImTestSupport {
    @Test
    public void theSecondPageListsWhoDidNotJoin() throws IOException {
        String team = teamOf(other, "周会群", me, third);
        String meeting = field(request(other, false, "Meeting/createMeeting", "group_id", team, "subject", "季度总结",
                "start_time", "", "duration", "", "detail", "", "type", "1"), "id");
        HostSupport.routerContext();
        signIn(me);
        onInternet();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), JoinMeetingUsersActivity.class).putExtra("MEETING_ID_EXT", meeting);
        JoinMeetingUsersActivity users = Robolectric.buildActivity(JoinMeetingUsersActivity.class, open).setup().get();
        View root = users.getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(root, "未接受（2）")));
        ViewPager pages = users.findViewById(R.id.vpContent);
        pages.setCurrentItem(1, false);

        assertTrue("the members who did not join", HostSupport.waitFor(() -> {
            View page = pageOfType(users, 2);
            return page != null && laidOutAndShows(page, me.nickname) && laidOutAndShows(page, third.nickname);
        }));
        assertFalse("not the organizer", laidOutAndShows(pageOfType(users, 2), other.nickname));
        assertTrue("whom the first page lists", laidOutAndShows(pageOfType(users, 1), other.nickname));
    }

    /** The view of the page that lists joinType's users (1 joined, 2 not), or null. */
    private static View pageOfType(JoinMeetingUsersActivity users, int joinType) {
        for (Fragment f : users.getSupportFragmentManager().getFragments()) {
            if (f instanceof JoinMeetingUsersFragment && ((JoinMeetingUsersFragment) f).getJoinType() == joinType) {
                return f.getView();
            }
        }
        return null;
    }
}
