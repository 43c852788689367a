package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 学英雄 (TrainingClassesListActivity), as 我的课程's 去购买 opens it: the camp's courses by lane; a bought lane opens
 * its lessons, another one its page.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingClassesListActivityTest extends YuewanTestSupport {

    /** The user pays the course from his balance, as the course shop's 点点币 payment asks the server. */
    private static void buy(State.User me, String aid) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "BASE_URL_Y_API/yuepay/?from=4&aid=" + aid
                + "&typeid=1007").openConnection();
        c.setRequestProperty("Cookie", "Brarofen_Passport=" + server.state().signIn(me));
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        } finally {
            c.disconnect();
        }
    }

    /** Picks the lane in the list's 位置 filter. */
    private static void lane(Activity list, String lane) {
        list.findViewById(R.id.rl_right_location).performClick();
        RecyclerView lanes = list.findViewById(R.id.rv_location);
        // the lanes drop down (shown again after a pick): their rows are tapped once laid out
        HostSupport.waitFor(() -> !lanes.isLayoutRequested());
        TextView item = GroupTestSupport.text(lanes, lane);
        View row = item;
        while (row.getParent() != lanes) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The list's only row once the server answered with it, tapped. */
    private static void tapOnlyRow(Activity list, String title) {
        RecyclerView rows = list.findViewById(R.id.rv_teacher_list1);
        assertTrue("the lane's course", HostSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && GroupTestSupport.showsNow(rows, title)));
        rows.getChildAt(0).performClick();
    }

    @Test
    public void myCoursesLeadToTheLanesWhereABoughtOneOpensItsLessons() throws IOException {
        State state = server.state();
        State.User me = state.addUser("13900000084", "又学中单的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 3, "充值", 200);
        signIn(me);
        buy(me, "103");
        assertEquals(Collections.singletonList("103"), YuewanEndpoints.coursesBought(state, me.uid));

        // the course shop opens 我的课程 once paid
        Activity center = GroupTestSupport.open(GroupTestSupport.intent(TrainingCenterActivity.class));
        center.findViewById(R.id.tv_goto_buy).performClick();
        Activity list = GroupTestSupport.openStarted();
        assertEquals(TrainingClassesListActivity.class, list.getClass());
        assertTrue("the five lanes", GroupTestSupport.lists(list, 5));

        lane(list, "中单");
        tapOnlyRow(list, "中单课程");
        Intent lessons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassVideoListActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals("103", lessons.getStringExtra("id"));

        lane(list, "上单");
        tapOnlyRow(list, "上单课程");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassesDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("101", page.getStringExtra("id"));
    }
}
