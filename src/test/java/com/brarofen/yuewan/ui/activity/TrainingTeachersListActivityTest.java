package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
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

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The camp's coaches (TrainingTeachersListActivity), as the last entry of 我的课程's coach row opens it: one a lane,
 * with how many students each coaches; the 位置 filter keeps one lane's.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTeachersListActivityTest extends YuewanTestSupport {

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

    @Test
    public void myCoursesCoachRowLeadsToTheCoachesOfEachLane() throws IOException {
        State state = server.state();
        State.User me = state.addUser("13900000085", "找导师的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 3, "充值", 200);
        signIn(me);
        buy(me, "102");

        // the course shop opens 我的课程 once paid
        Activity center = GroupTestSupport.open(GroupTestSupport.intent(TrainingCenterActivity.class));
        RecyclerView coaches = center.findViewById(R.id.rv_teacher_list);
        assertTrue("my lane's coach and the way to all", HostSupport.waitFor(() -> coaches.getAdapter().getItemCount() == 2));
        coaches.scrollToPosition(1);
        assertTrue(HostSupport.waitFor(() -> coaches.findViewHolderForAdapterPosition(1) != null));
        coaches.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity list = GroupTestSupport.openStarted();
        assertEquals(TrainingTeachersListActivity.class, list.getClass());
        assertTrue("a coach a lane", GroupTestSupport.lists(list, 5));

        list.findViewById(R.id.rl_right_location).performClick();
        RecyclerView lanes = list.findViewById(R.id.rv_location);
        View row = GroupTestSupport.text(lanes, "打野");
        while (row.getParent() != lanes) {
            row = (View) row.getParent();
        }
        row.performClick();
        RecyclerView rows = list.findViewById(R.id.rv_teacher_list);
        assertTrue("the lane's coach", HostSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && GroupTestSupport.showsNow(rows, "训练营打野导师")));
        assertEquals("已辅导1人", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_fuzhu_num)).getText().toString());
    }
}
