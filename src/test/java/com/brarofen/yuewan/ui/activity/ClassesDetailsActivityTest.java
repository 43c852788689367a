package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import stubserver.State;
import stubserver.parts.UsercenterScreensEndpoints;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 课程介绍: a tapped push of type 7 opens one course's page (ClassesDetailsActivity) with what the server tells of
 * it; 购买课程 pays it in the pay pop from the 点点币 balance and leads to its lessons, which a bought course's page
 * opens at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesDetailsActivityTest extends YuewanTestSupport {

    @Before
    public void courseVideo() {
        // the course's video as the server's video document names it (Robolectric's player plays what it is told of)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "static/course/103.mp4"),
                new ShadowMediaPlayer.MediaInfo(10_000, 100));
    }

    private static boolean says(Activity a, int id, String text) {
        return text.contentEquals(((TextView) a.findViewById(id)).getText());
    }

    @Test
    public void aPushedCourseIsBoughtFromTheBalanceAndOpensItsLessons() {
        State state = server.state();
        State.User me = state.addUser("13900000073", "学中单的人");
        UsercenterScreensEndpoints.changeBalance(state, me.uid, 3, "充值", 200);
        signIn(me);

        Activity page = openPushed(7, "103", ClassesDetailsActivity.class);
        assertTrue(says(page, R.id.tv_titlebar_title, "课程介绍"));
        LinearLayout outline = page.findViewById(R.id.ll_tag4);
        assertTrue("the outline comes from the server", HostSupport.waitFor(() -> outline.getChildCount() > 0));
        assertTrue(GroupTestSupport.shows(outline, "第1课.中单入门"));
        assertTrue(says(page, R.id.tv_goto_buy, "购买课程"));

        page.findViewById(R.id.tv_goto_buy).performClick();
        View sheet = shownPop(R.id.tv_pop_payment_submit).getContentView();
        assertTrue("the price in yuan", ((TextView) sheet.findViewById(R.id.cv_tv_pay_price)).getText().toString().startsWith("128"));
        assertTrue(HostSupport.waitFor(() -> ((TextView) sheet.findViewById(R.id.cv_tv_pay_yue)).getText().toString().contains("200")));
        sheet.findViewById(R.id.tv_pop_payment_submit).performClick();

        assertTrue("the balance paid it", HostSupport.waitFor(() ->
                YuewanEndpoints.coursesBought(state, me.uid).equals(Collections.singletonList("103"))));
        assertTrue(HostSupport.waitFor(() -> says(page, R.id.tv_goto_buy, "已购买，去课程中心查看")));
        Intent lessons = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassVideoListActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals("103", lessons.getStringExtra("id"));

        Activity again = openPushed(7, "103", ClassesDetailsActivity.class);
        assertTrue("the server knows it is bought", HostSupport.waitFor(() -> says(again, R.id.tv_goto_buy, "已购买，去课程中心查看")));
        again.findViewById(R.id.tv_goto_buy).performClick();
        assertEquals("a bought course opens its lessons", ClassVideoListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
