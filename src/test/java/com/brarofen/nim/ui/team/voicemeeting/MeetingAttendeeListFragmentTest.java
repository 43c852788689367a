package com.brarofen.nim.ui.team.voicemeeting;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.host.HostSupport;
import com.brarofen.im.meeting.MeetingActivity;
import com.brarofen.im.meeting.helper.MeetingHelperKt;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The attendee lists of the meeting room (MeetingAttendeeListFragment, the pages of the organizer's attendee popup):
 * the organizer's row carries the organizer tag; once the organizer muted everyone, the list shows the joined
 * attendees muted.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingAttendeeListFragmentTest extends ImTestSupport {
    @After
    public void leaveTheMeeting() {
        MeetingHelperKt.closeMeeting();
    }

    /** The popups shown over root. */
    private static List<BasePopupView> popups(View root) {
        List<BasePopupView> found = new ArrayList<>();
        if (root instanceof BasePopupView) {
            found.add((BasePopupView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(popups(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** The views with this id under root that are shown. */
    private static List<View> shownWithId(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shownWithId(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void theOrganizerIsTaggedAndMutedAttendeesMarked() throws IOException {
        String team = teamOf(me, "周会群", other, third);
        String meeting = field(request(me, false, "Meeting/createMeeting", "group_id", team, "subject", "周末活动安排",
                "start_time", "", "duration", "", "detail", "", "type", "1"), "id");
        HostSupport.routerContext();
        signIn(me);
        onInternet();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                .putExtra("TEAM_ID_EXT", team).putExtra("MEETING_ID_EXT", meeting);
        MeetingDetailActivity page = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(page.getWindow().getDecorView(), "已加入")));
        page.findViewById(R.id.btnStatus).performClick();
        assertTrue(HostSupport.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && MeetingActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        MeetingActivity room = Robolectric.buildActivity(MeetingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View shown = room.getWindow().getDecorView();
        // the popup takes the organizer the room knows once the meeting's info is in (it names the organizer)
        assertTrue("the meeting's info", HostSupport.waitFor(() -> laidOutAndShows(shown, me.nickname)));

        room.findViewById(R.id.ivBottomPerson).performClick();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(shown, "已入会(1)") && laidOutAndShows(shown, me.nickname)));
        List<View> tags = shownWithId(shown, R.id.tv_organizer_tag);
        assertEquals("the organizer's row is tagged", 1, tags.size());

        // everyone muted: the list, shown again, marks the joined attendee muted; let speak again: no longer
        TextView muteAll = shown.findViewById(R.id.tv_mute_all);
        if ("解除静音".contentEquals(muteAll.getText())) {
            muteAll.performClick();
            assertTrue(HostSupport.waitFor(() -> "全员静音".contentEquals(muteAll.getText())));
        }
        muteAll.performClick();
        assertTrue(HostSupport.waitFor(() -> "解除静音".contentEquals(muteAll.getText())));
        View muted = reopened(room);
        assertTrue("the joined attendee shows muted", !shownWithId(muted, R.id.iv_mute_all).isEmpty());

        TextView again = muted.findViewById(R.id.tv_mute_all);
        again.performClick();
        assertTrue(HostSupport.waitFor(() -> "全员静音".contentEquals(again.getText())));
        assertTrue("and no longer once all may speak", shownWithId(reopened(room), R.id.iv_mute_all).isEmpty());
    }

    /** The attendee popup opened anew (the one shown closed first), once it lists the joined attendee. */
    private View reopened(MeetingActivity room) {
        View shown = room.getWindow().getDecorView();
        for (BasePopupView pop : popups(shown)) {
            pop.dismiss();
        }
        assertTrue("the shown list closes", HostSupport.waitFor(() -> popups(shown).isEmpty()));
        room.findViewById(R.id.ivBottomPerson).performClick();
        assertTrue(HostSupport.waitFor(() -> laidOutAndShows(shown, "已入会(1)") && shownWithId(shown, R.id.tv_organizer_tag).size() == 1));
        return shown;
    }
}
