package com.brarofen.nim.ui.team.annoucement;

import android.content.Intent;
import android.view.View;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Team announcements (TeamAnnounceListActivity, opened from the team settings): a member sees what the team owner
 * posted; a member's own post is refused, so it never shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamAnnounceListActivityTest extends ImTestSupport {

    @Test
    public void aMemberSeesTheOwnersAnnouncement() throws IOException {
        String teamId = teamOf(other, "周末开黑群", me);
        // what TeamAnnounceSetActivity sends: the parts as JSON, and the plain text
        String post = request(other, true, "Im/setAnnouncement", "group_id", teamId,
                "announcement", "[{\"type\":0,\"content\":\"本周六晚八点开黑\",\"createTime\":1}]", "msg_announcement", "本周六晚八点开黑");
        assertTrue(post, post.contains("\"error\":0"));
        request(me, true, "Im/setAnnouncement", "group_id", teamId,
                "announcement", "[{\"type\":0,\"content\":\"成员自己发的\",\"createTime\":2}]", "msg_announcement", "成员自己发的");
        signIn(me);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamAnnounceListActivity.class)
                .putExtra("team_id", teamId).putExtra("EXTRA_TEAM_CREATOR_ID", String.valueOf(other.uid));
        TeamAnnounceListActivity screen = Robolectric.buildActivity(TeamAnnounceListActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the owner's announcement is listed", HostSupport.waitFor(() -> laidOutAndShows(root, "本周六晚八点开黑")));
        assertFalse("a member's own post was refused", shows(root, "成员自己发的"));
    }
}
