package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Leaving the welcome fleet from the room's bottom bar first asks why (QuestionnaireSurveyPop, with the server's
 * question and options); the chosen reason reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireSurveyPopTest extends RoomTestSupport.RoomTest {
    @Test
    public void theChosenReasonReachesTheServer() {
        State state = server.state();
        Activity screen = RoomTestSupport.enterAsGuest(state);

        RoomTestSupport.tap(screen.findViewById(R.id.rl_wanfa));
        assertTrue("the survey opens", HostSupport.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.getContentView().findViewById(R.id.tv_leave) != null;
        }));
        View survey = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("with the server's question", GroupTestSupport.shows(survey, "离开欢迎车队的原因是？"));
        RoomTestSupport.row(GroupTestSupport.text(survey, "队伍里没人说话")).performClick();
        survey.findViewById(R.id.tv_leave).performClick();

        assertTrue("the server keeps the reason", HostSupport.waitFor(() -> {
            synchronized (state) {
                return state.countReports("fleet_leave_survey") > 0;
            }
        }));
        synchronized (state) {
            Map<String, Object> answer = null;
            for (Map<String, Object> r : state.reports) {
                if ("fleet_leave_survey".equals(r.get("kind"))) {
                    answer = r;
                }
            }
            assertNotNull(answer);
            assertEquals("option 2", "[2]", String.valueOf((List<?>) answer.get("options")));
        }
    }
}
