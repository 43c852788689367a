package com.brarofen.nim.ui.team.voicemeeting;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;
import com.brarofen.nim.ui.team.TeamMessageActivity;
import com.brarofen.nim.ui.team.voicemeeting.pop.PopSelectMeetingType;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a team voice meeting: from the team chat's meeting choice, "预约会议" opens the booking screen; the booked
 * meeting is kept by the server, which posts its card to the team through the IM, and the card shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class BookMeetingActivityTest extends ImTestSupport {

    @Test
    public void aBookedMeetingsCardShowsInTheTeamChat() {
        startSignedIn();
        imSignIn();
        try {
            String teamId = createTeam("周末开黑群", other, third);
            TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra("account", teamId)).setup().get();

            // as the chat's meeting button does
            PopSelectMeetingType choice = new PopSelectMeetingType(chat, teamId);
            choice.showPopupWindow();
            shadowOf(Looper.getMainLooper()).idle();
            choice.findViewById(R.id.tvBookMeeting).performClick();
            Intent open = shadowOf(chat).getNextStartedActivity();
            assertNotNull("the booking screen opens", open);
            assertEquals(BookMeetingActivity.class.getName(), open.getComponent().getClassName());
            BookMeetingActivity book = Robolectric.buildActivity(BookMeetingActivity.class, open).setup().get();
            ((EditText) book.findViewById(R.id.etMeetingName)).setText("周五复盘会");
            book.findViewById(R.id.btnCommit).performClick();
            assertTrue("the booking is done", HostSupport.waitFor(book::isFinishing));

            View root = chat.getWindow().getDecorView();
            assertTrue("the booked meeting's card shows in the team chat", HostSupport.waitFor(() -> laidOutAndShows(root, "周五复盘会")));
        } finally {
            NIMClient.getService(AuthService.class).logout();
        }
    }
}
