package com.brarofen.im.meeting.pop;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.ui.team.TeamMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member who asked to be reminded of a team's booked meeting (提醒我 on its card in the team chat) is told on the
 * global socket (started as the home starts it) when the organizer starts it: IMNotifyMeetingStartPop shows the
 * organizer over the screen the member is on.
 */
@RunWith(RobolectricTestRunner.class)
public class IMNotifyMeetingStartPopTest extends ImTestSupport {
    @Test
    public void aRemindedMemberIsToldWhenTheBookedMeetingStarts() throws IOException {
        startSignedIn();
        imSignIn();
        String team = teamOf(other, "周会群", me, third);
        String start = new SimpleDateFormat("yyyy年MM月dd日 H时m分", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3_600_000L));
        String meeting = field(request(other, false, "Meeting/createMeeting", "group_id", team, "subject", "周五复盘会",
                "start_time", start, "duration", "", "detail", "", "type", "2"), "id");
        // the global socket as the home starts it, on a device that has not had its address yet
        MmkvDataUtils.getInstance().writeString("KEY_GLOBAL_SOCKET_INFO", "");
        ARouterUtil.navigationChatRoomService().stopGlobalSocket();
        ARouterUtil.navigationChatRoomService().startGlobalSocket();

        TeamMessageActivity chat = Robolectric.buildActivity(TeamMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMessageActivity.class).putExtra("account", team)).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue("the booked meeting's card", HostSupport.waitFor(() -> laidOutAndShows(root, "提醒我")));
        find(root, "提醒我").performClick();
        assertTrue("the reminder is set", HostSupport.waitFor(() -> laidOutAndShows(root, "已加入提醒")));

        request(other, false, "Meeting/startReserveMeeting", "id", meeting);
        assertTrue("the start pop shows the organizer", HostSupport.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && laidOutAndShows(pop.getContentView(), other.nickname);
        }));
    }
}
