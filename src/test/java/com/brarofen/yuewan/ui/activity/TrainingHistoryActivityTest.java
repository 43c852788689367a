package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.view.View;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 预约记录 (TrainingHistoryActivity), from my courses (TrainingCenterActivity): the server's list of the user's booked
 * coaching sessions, which is empty, since nothing in the app books one.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingHistoryActivityTest extends YuewanTestSupport {

    @Test
    public void myCoursesShowAnEmptyBookingHistory() {
        State state = server.state();
        State.User me = state.addUser("13900000080", "还没约课的人");
        YuewanEndpoints.giveCourse(state, me.uid, "101");
        signIn(me);

        // the course shop opens my courses once a course is paid
        Activity center = GroupTestSupport.open(GroupTestSupport.intent(TrainingCenterActivity.class));
        assertTrue("the bought course's sessions", GroupTestSupport.shows(center, "剩 2 次"));
        center.findViewById(R.id.tv_yuyue_history).performClick();
        Activity history = GroupTestSupport.openStarted();
        assertEquals(TrainingHistoryActivity.class, history.getClass());
        assertTrue(GroupTestSupport.shows(history, "预约记录"));
        assertTrue("the server lists no booking", HostSupport.waitFor(() ->
                history.findViewById(R.id.rv_list).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_empty).getVisibility());
    }
}
