package com.brarofen.yuewan.ui.fragment;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Collections;

import stubserver.State;
import stubserver.StubServer;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A teacher's posts (TeacherDynamicFragment): the first page of Space/getTeacherSpaceList, and a further page on
 * load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherDynamicFragmentTest extends YuewanTestSupport {
    private ActivityController<FragmentActivity> controller;

    @After
    public void closeHost() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A teacher with eleven posts (two pages of ten), and a user who reads them signed in: the teacher. */
    private static State.User teacherWithElevenPosts() {
        State state = server.state();
        State.User teacher = state.addUser("13900000081", "动态老师");
        for (int i = 1; i <= 11; i++) {
            YuewanEndpoints.addTeacherPost(state, teacher.uid, 1,
                    Collections.singletonList(server.baseUrl() + "static/space/" + i + ".png"), "动态" + i);
        }
        signIn(state.addUser("13900000082", "看动态的人"));
        return teacher;
    }

    @Test
    public void aFailedLoadMoreStopsItsSpinnerAndTheNextOneLoadsThatPage() throws IOException {
        State.User teacher = teacherWithElevenPosts();
        // the host is made visible, so the list draws its rows
        controller = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().visible();
        TeacherDynamicFragment posts = new TeacherDynamicFragment(0, 0, teacher.uid);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        ListView list = posts.requireView().findViewById(R.id.lv_left_trends);
        SmartRefreshLayout refresh = posts.requireView().findViewById(R.id.srl_tab_left_details);
        assertTrue("the first page comes from the server",
                HostSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10));

        // the server cannot be reached while the second page is asked for
        int port = server.port();
        server.stop();
        refresh.autoLoadMore();
        assertTrue("the footer's spinner stops when the request fails",
                HostSupport.waitFor(() -> refresh.getState() == RefreshState.None));

        server = StubServer.start(port);
        assertEquals("the same teacher on the server that answers again", teacher.uid, teacherWithElevenPosts().uid);
        refresh.autoLoadMore();
        assertTrue("the next load-more brings the page that failed: the eleventh post",
                HostSupport.waitFor(() -> list.getAdapter().getCount() == 11));
    }
}
