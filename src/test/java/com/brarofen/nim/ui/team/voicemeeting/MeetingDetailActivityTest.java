package com.brarofen.nim.ui.team.voicemeeting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.host.HostSupport;
import com.brarofen.im.meeting.MeetingActivity;
import com.brarofen.im.meeting.helper.MeetingHelperKt;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A team's voice meeting: one member starts a meeting (Meeting/createMeeting, as PublishMeetingActivity does), and
 * another member's meeting page (MeetingDetailActivity, opened with the team and the meeting's id as the meeting
 * message does) shows its subject, its organizer and a button to join it while it goes on; its attendee row lists
 * who joined.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailActivityTest extends ImTestSupport {
    /** The meeting organizer starts now in a team of other, me and third; my detail page for it, as the meeting message opens it. */
    private MeetingDetailActivity openTheMeeting(State.User organizer) throws IOException {
        String team = organizer == me ? teamOf(me, "周会群", other, third) : teamOf(organizer, "周会群", me, third);
        String meeting = field(request(organizer, false, "Meeting/createMeeting", "group_id", team, "subject", "周末活动安排",
                "start_time", "", "duration", "", "detail", "讨论周末的活动", "type", "1"),
                "id");
        HostSupport.routerContext();
        signIn(me);
        onInternet();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                .putExtra("TEAM_ID_EXT", team).putExtra("MEETING_ID_EXT", meeting);
        return Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
    }

    /** The detail page's button (加入会议, or 已加入 for the organizer), as tapped while the meeting goes on: the meeting room it opens. */
    private static MeetingActivity enterFrom(MeetingDetailActivity page, String button) {
        View root = page.getWindow().getDecorView();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(root, button)));
        page.findViewById(R.id.btnStatus).performClick();
        assertTrue("the meeting room opens once the server let the member in", HostSupport.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && MeetingActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        return Robolectric.buildActivity(MeetingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The room a test entered is left as the app leaves it (voice, meeting socket, floating window, screen). */
    @After
    public void leaveTheMeeting() {
        MeetingHelperKt.closeMeeting();
    }

    /** Whether the server lists me among the meeting's joined users (Meeting/getMeetingUserList: join, then unjoin). */
    private boolean joined(String meetingId) {
        try {
            String users = request(me, false, "Meeting/getMeetingUserList", "id", meetingId);
            return users.substring(0, users.indexOf("unjoin")).contains(me.nickname);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void aMemberSeesTheMeetingGoingOn() throws IOException {
        View root = openTheMeeting(other).getWindow().getDecorView();

        assertTrue("the subject shows", HostSupport.waitFor(() -> laidOutAndShows(root, "周末活动安排")));
        assertTrue("the organizer shows", laidOutAndShows(root, other.nickname));
        assertTrue("the member may join", laidOutAndShows(root, "加入会议"));
    }

    /** The page's attendee row opens JoinMeetingUsersActivity: who of the team is in the meeting, and who is not. */
    @Test
    public void theAttendeeRowListsWhoJoined() throws IOException {
        MeetingDetailActivity page = openTheMeeting(other);
        page.findViewById(R.id.rlMeetingPeople).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(JoinMeetingUsersActivity.class.getName(), next.getComponent().getClassName());

        JoinMeetingUsersActivity users = Robolectric.buildActivity(JoinMeetingUsersActivity.class, next).setup().get();
        View root = users.getWindow().getDecorView();
        assertTrue("the organizer joined, the two members did not",
                HostSupport.waitFor(() -> laidOutAndShows(root, "已接受（1）") && laidOutAndShows(root, "未接受（2）")));
        assertTrue("the joined tab lists the organizer", HostSupport.waitFor(() -> laidOutAndShows(root, other.nickname)));
    }

    /**
     * The page's join button, while the meeting goes on: the server lets the member in (Meeting/joinMeeting) and the
     * meeting room (MeetingActivity, through the router) opens with the organizer; its close button leaves the meeting.
     */
    @Test
    public void joiningOpensTheMeetingRoom() throws IOException {
        MeetingDetailActivity page = openTheMeeting(other);
        MeetingActivity room = enterFrom(page, "加入会议");
        View shown = room.getWindow().getDecorView();
        String meetingId = page.getIntent().getStringExtra("MEETING_ID_EXT");
        assertTrue("the server has the member in the meeting", joined(meetingId));
        assertTrue("the room shows the meeting's organizer", HostSupport.waitFor(() -> laidOutAndShows(shown, other.nickname)));

        // leaving: the close button asks first, then the server no longer has the member in the meeting
        room.findViewById(R.id.ivBottomClose).performClick();
        assertTrue(HostSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(laidOutAndShows(confirm, "离开会议"));
        confirm.findViewById(com.brarofen.chatroom.R.id.tv_queding).performClick();
        assertTrue("the member left the meeting on the server", HostSupport.waitFor(() -> !joined(meetingId)));
    }

    /**
     * In the room, the organizer's attendee button opens MeetingAttendeeListPop: who joined and who did not, as the
     * server has them; its 全员静音 mutes everyone on the server.
     */
    @Test
    public void theOrganizerSeesTheAttendeesAndMutesAll() throws IOException {
        MeetingDetailActivity page = openTheMeeting(me);
        MeetingActivity room = enterFrom(page, "已加入");
        View shown = room.getWindow().getDecorView();
        room.findViewById(R.id.ivBottomPerson).performClick();
        assertTrue("the attendees: the organizer joined, the two members did not", HostSupport.waitFor(
                () -> laidOutAndShows(shown, "已入会(1)") && laidOutAndShows(shown, "未入会(2)") && laidOutAndShows(shown, me.nickname)));
        TextView muteAll = shown.findViewById(R.id.tv_mute_all);
        assertEquals("全员静音", muteAll.getText().toString());
        muteAll.performClick();
        assertTrue(HostSupport.waitFor(() -> "解除静音".contentEquals(muteAll.getText())));
        String meeting = request(me, false, "Meeting/getMeeting", "id", page.getIntent().getStringExtra("MEETING_ID_EXT"));
        assertTrue("the server mutes everyone: " + meeting, meeting.contains("\"speaking\":0"));
    }
}
