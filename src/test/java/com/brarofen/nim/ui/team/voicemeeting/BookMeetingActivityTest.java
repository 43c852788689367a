package com.brarofen.nim.ui.team.voicemeeting;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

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

    /**
     * Booking at 23:56 (the device's clock, a zone away), when today has no start time left: the screen opens, its
     * time wheel gives the next day's 0:00, and the server books the meeting for it.
     */
    @Test
    public void aMeetingBookedAtFourToMidnightStartsAtTheNextDaysFirstTime() {
        startSignedIn();
        imSignIn();
        TimeZone zone = TimeZone.getDefault();
        try {
            String teamId = createTeam("夜猫子群", other, third);
            int offset = Math.floorMod(23 * 60 + 56 - (int) (System.currentTimeMillis() / 60000 % 1440), 1440);
            offset = offset > 14 * 60 ? offset - 1440 : offset;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d",
                    offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            String firstTime = new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(tomorrow.getTime()) + " 0时 0分";

            BookMeetingActivity book = Robolectric.buildActivity(BookMeetingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BookMeetingActivity.class).putExtra("TEAM_ID_EXT", teamId)
                            .putExtra("USER_NAME_NAME_EXT", me.nickname)).setup().get();
            TextView start = book.findViewById(R.id.tvMeetingStartTime);
            assertEquals("the next day's first time is offered", firstTime, start.getText().toString());
            book.findViewById(R.id.rlStartTime).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ivConfirm).performClick();
            assertEquals("and picked", firstTime, start.getText().toString());
            book.findViewById(R.id.btnCommit).performClick();
            assertTrue("the booking is done", HostSupport.waitFor(book::isFinishing));
        } finally {
            TimeZone.setDefault(zone);
            NIMClient.getService(AuthService.class).logout();
        }
    }
}
