package com.brarofen.nim.ui.team.voicemeeting;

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
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertTrue;

/**
 * A team's voice meeting: one member starts a meeting (Meeting/createMeeting, as PublishMeetingActivity does), and
 * another member's meeting page (MeetingDetailActivity, opened with the team and the meeting's id as the meeting
 * message does) shows its subject, its organizer and a button to join it while it goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailActivityTest extends ImTestSupport {
    @Test
    public void aMemberSeesTheMeetingGoingOn() throws IOException {
        List<State.User> users = seededUsers(2);
        State.User organizer = users.get(0);
        State.User member = users.get(1);
        String team = request(organizer, false, "Im/createGroup", "group_name", "周会群", "members", "[" + member.uid + "]")
                .replaceAll("(?s).*\"group_id\":\"([^\"]+)\".*", "$1");
        String meeting = request(organizer, false, "Meeting/createMeeting", "group_id", team, "subject", "周末活动安排",
                "start_time", "", "duration", "", "detail", "讨论周末的活动", "type", "1")
                .replaceAll("(?s).*\"id\":\"([^\"]+)\".*", "$1");
        signIn(member);
        onInternet();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                .putExtra("TEAM_ID_EXT", team).putExtra("MEETING_ID_EXT", meeting);
        MeetingDetailActivity page = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();

        assertTrue("the subject shows", HostSupport.waitFor(() -> laidOutAndShows(root, "周末活动安排")));
        assertTrue("the organizer shows", laidOutAndShows(root, organizer.nickname));
        assertTrue("the member may join", laidOutAndShows(root, "加入会议"));
    }
}
