package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import stubserver.State;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One lesson (ClassVideoItemActivity), opened from a course's lesson list (学员中心): the server's details and its
 * video for a buyer; on the 评论 tab a comment goes to the server (Singlebuy/commentCommit, with the list's
 * signature), which takes one a user in 30 s, and a comment is liked once (Singlebuy/score).
 */
@RunWith(RobolectricTestRunner.class)
public class ClassVideoItemActivityTest extends YuewanTestSupport {

    @Before
    public void lessonVideo() {
        // the lesson's video as the server's video document names it (Robolectric's player plays what it is told of)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "static/course/lesson/1021.mp4"),
                new ShadowMediaPlayer.MediaInfo(10_000, 100));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the latest toast says this (the app's toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || (toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text)));
    }

    /** The course's lesson list as my courses open it, its first lesson tapped: the lesson's screen. */
    private static Activity firstLesson(String course) {
        Activity lessons = GroupTestSupport.open(GroupTestSupport.intent(ClassVideoListActivity.class).putExtra("id", course));
        RecyclerView rows = lessons.findViewById(R.id.rv_video_list);
        assertTrue("the course's lessons come from the server", HostSupport.waitFor(() -> rows.getAdapter().getItemCount() == 3));
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassVideoItemActivity.class.getName(), next.getComponent().getClassName());
        return GroupTestSupport.open(next);
    }

    /** 评论's reply bar: the comment box, the text written and sent. */
    private static void comment(Activity lesson, String text) {
        lesson.findViewById(R.id.rl_huifu).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue("the comment box opens", box != null && box.isShowing());
        ((EditText) box.findViewById(R.id.et_text)).setText(text);
        box.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void aBoughtLessonPlaysAndIsCommentedAndLiked() {
        State state = server.state();
        State.User me = state.addUser("13900000091", "学打野的人");
        YuewanEndpoints.giveCourse(state, me.uid, "102");
        signIn(me);

        Activity lesson = firstLesson("102");
        assertEquals("第1课.打野入门", text(lesson, R.id.tv_titlebar_title));
        assertTrue("the details come from the server", HostSupport.waitFor(() -> "第1课.打野入门".equals(text(lesson, R.id.tv_video_tital))));
        assertEquals("打野课程的第1课", text(lesson, R.id.tv_desc));
        assertTrue("a buyer gets the video", HostSupport.waitFor(() ->
                (server.baseUrl() + "static/course/lesson/1021.mp4").equals(videoUrl(lesson))));
        assertEquals("no comment yet", View.VISIBLE, lesson.findViewById(R.id.tv_no_pinglun).getVisibility());

        lesson.findViewById(R.id.rl_pinglun).performClick();
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.rl_huifu).getVisibility());
        comment(lesson, "  开局路线讲得好 ");
        assertTrue(HostSupport.waitFor(() -> toastSays("评论成功")));
        assertEquals("the server keeps it, trimmed", Collections.singletonList("开局路线讲得好"), YuewanEndpoints.lessonComments(state, 1021));
        RecyclerView comments = lesson.findViewById(R.id.rv_pinglun);
        assertTrue("the comments load again with it", HostSupport.waitFor(() -> comments.getVisibility() == View.VISIBLE
                && GroupTestSupport.showsNow(comments, "开局路线讲得好")));

        comment(lesson, "再说一句");
        assertTrue(HostSupport.waitFor(() -> toastSays("30内请勿重复评论")));
        assertEquals(1, YuewanEndpoints.lessonComments(state, 1021).size());

        comments.getChildAt(0).findViewById(R.id.rl_zan).performClick();
        assertTrue("the server keeps the like", HostSupport.waitFor(() ->
                Collections.singletonList("开局路线讲得好 [" + me.uid + "]").equals(YuewanEndpoints.lessonComments(state, 1021))));
        assertTrue(HostSupport.waitFor(() -> "1".equals(text(comments.getChildAt(0), R.id.tv_zan_num))));
    }

    @Test
    public void theCommentsLoadPageByPage() {
        State state = server.state();
        State.User me = state.addUser("13900000097", "翻评论的人");
        YuewanEndpoints.giveCourse(state, me.uid, "103");
        for (int i = 1; i <= 61; i++) {
            YuewanEndpoints.addLessonComment(state, 1031, me.uid, "评论" + i);
        }
        signIn(me);

        Activity lesson = firstLesson("103");
        RecyclerView comments = lesson.findViewById(R.id.rv_pinglun);
        SmartRefreshLayout pages = lesson.findViewById(R.id.srl_layout);
        assertTrue("the first page of 30", HostSupport.waitFor(() -> comments.getAdapter().getItemCount() == 30));
        pages.autoLoadMore();
        assertTrue("the second page", HostSupport.waitFor(() -> comments.getAdapter().getItemCount() == 60));
        assertTrue("the footer stops", HostSupport.waitFor(() -> pages.getState() == RefreshState.None));
        pages.autoLoadMore();
        assertTrue("and the third page follows", HostSupport.waitFor(() -> comments.getAdapter().getItemCount() == 61));
    }

    @Test
    public void aLessonOfACourseNotBoughtGivesNoVideo() {
        State state = server.state();
        State.User me = state.addUser("13900000092", "没买课的人");
        signIn(me);

        Activity lesson = firstLesson("105");
        assertTrue(HostSupport.waitFor(() -> toastSays("视频地址获取失败")));
        assertEquals("", text(lesson, R.id.tv_video_tital));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String videoUrl(Activity lesson) {
        return ((IjkVideoView) lesson.findViewById(R.id.ivv_video)).getUrl();
    }
}
