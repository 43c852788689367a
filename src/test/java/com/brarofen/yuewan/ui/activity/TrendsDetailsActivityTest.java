package com.brarofen.yuewan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.push.NotificationBroadcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.State;
import stubserver.parts.YuewanEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A teacher's post (动态详情, TrendsDetailsActivity) as a tapped push of type 1 opens it: the teacher, the text and
 * picture the server keeps; a like and a comment go to the server (Space/Praise, Space/addComment), which takes
 * one comment a user in 30 s.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendsDetailsActivityTest extends YuewanTestSupport {

    /** A push of type 1 for the post: the details screen it opens. */
    private static Activity pushedPost(int postId, int teacherUid) {
        return pushed(1, postId, teacherUid, TrendsDetailsActivity.class);
    }

    /** A push of this type (1 a post, 2 a video post) for the post: the screen it opens, which must be this one. */
    private static Activity pushed(int type, int postId, int teacherUid, Class<? extends Activity> screen) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationBroadcast.class)
                .putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK)
                .putExtra(NotificationBroadcast.EXTRA_KEY_MSG, "{\"extra\":{\"typeid\":" + type + ",\"value\":\"\",\"dyid\":" + postId
                        + ",\"teacherid\":" + teacherUid + "}}");
        new NotificationBroadcast().onReceive(RuntimeEnvironment.getApplication(), push);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return GroupTestSupport.open(next);
    }

    /** Writes the comment in the reply box that 评论 opens and sends it. */
    private static void comment(Activity post, String text) {
        post.findViewById(R.id.lly_trends_details_reply).performClick();
        PopupWindow reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the reply box opens", reply != null && reply.isShowing());
        ((EditText) reply.getContentView().findViewById(R.id.et_pop_reply)).setText(text);
        reply.getContentView().findViewById(R.id.lly_pop_reply_submit).performClick();
    }

    private static boolean toastSays(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The post's part above its comments (list headers: 0 author and text, 2 likes and comment count), on screen or not. */
    private static View header(Activity post, int i) {
        ListView list = post.findViewById(R.id.lv_trends_details);
        assertTrue("the post came from the server", HostSupport.waitFor(() -> list.getAdapter() != null));
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(Activity post, int header, int id) {
        return ((TextView) header(post, header).findViewById(id)).getText().toString();
    }

    private static int comments(Activity post) {
        ListView list = post.findViewById(R.id.lv_trends_details);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    @Test
    public void aPushedPostIsLikedAndCommented() {
        State state = server.state();
        State.User teacher = state.addUser("13900000078", "陪练小王");
        int postId = YuewanEndpoints.addTeacherPost(state, teacher.uid, 1,
                Collections.singletonList(server.baseUrl() + "static/space/1.png"), "今天复盘中单对线");
        State.User me = state.addUser("13900000079", "看动态的人");
        signIn(me);

        Activity post = pushedPost(postId, teacher.uid);
        assertEquals("the teacher", "陪练小王", text(post, 0, R.id.tv_treads_top_name));
        assertEquals("and what he wrote", "今天复盘中单对线", text(post, 0, R.id.tv_trends_details_video_name));
        assertEquals("(0)", text(post, 2, R.id.tv_trends_details_item_sum));
        assertEquals("a reader cannot delete it", View.GONE, post.findViewById(R.id.tv_level_top_delete).getVisibility());

        header(post, 2).findViewById(R.id.lly_trends_video_praise).performClick();
        assertTrue("the server keeps the like", HostSupport.waitFor(() ->
                Collections.singletonList(me.uid).equals(YuewanEndpoints.teacherPostLikers(state, postId))));
        assertEquals("1人点赞", text(post, 2, R.id.tv_trends_details_video_img_describe));

        comment(post, "讲得清楚");
        assertTrue("the server keeps the comment", HostSupport.waitFor(() ->
                Collections.singletonList("讲得清楚").equals(YuewanEndpoints.teacherPostComments(state, postId))));
        assertTrue(HostSupport.waitFor(() -> toastSays("评论成功")));
        assertTrue("the comments load again with it", HostSupport.waitFor(() -> comments(post) == 1));
        assertEquals("(1)", text(post, 2, R.id.tv_trends_details_item_sum));
    }

    @Test
    public void aSecondCommentWithinHalfAMinuteIsRefusedAndALikeIsTakenBack() {
        State state = server.state();
        State.User teacher = state.addUser("13900000080", "陪练小李");
        int postId = YuewanEndpoints.addTeacherPost(state, teacher.uid, 1,
                Collections.singletonList(server.baseUrl() + "static/space/2.png"), "打野的开局路线");
        State.User me = state.addUser("13900000081", "话多的人");
        signIn(me);
        Activity post = pushedPost(postId, teacher.uid);
        assertEquals("打野的开局路线", text(post, 0, R.id.tv_trends_details_video_name));

        comment(post, "第一条");
        assertTrue(HostSupport.waitFor(() -> toastSays("评论成功")));
        comment(post, "第二条");
        assertTrue(HostSupport.waitFor(() -> toastSays("请求频繁（30s只能评论一次）")));
        assertEquals(Collections.singletonList("第一条"), YuewanEndpoints.teacherPostComments(state, postId));

        View like = header(post, 2).findViewById(R.id.lly_trends_video_praise);
        like.performClick();
        assertTrue(HostSupport.waitFor(() -> YuewanEndpoints.teacherPostLikers(state, postId).contains(me.uid)));
        like.performClick();
        assertTrue("the like is taken back", HostSupport.waitFor(() -> YuewanEndpoints.teacherPostLikers(state, postId).isEmpty()));
        assertEquals("", text(post, 2, R.id.tv_trends_details_video_img_describe));
    }

    @Test
    public void takingBackMyLikeLeavesTheOtherLikersAvatar() {
        State state = server.state();
        State.User teacher = state.addUser("13900000584", "陪练小孙");
        int postId = YuewanEndpoints.addTeacherPost(state, teacher.uid, 1,
                Collections.singletonList(server.baseUrl() + "static/space/1.png"), "上单的换线时机");
        State.User other = state.addUser("13900000585", "先点赞的人");
        signIn(other);
        header(pushedPost(postId, teacher.uid), 2).findViewById(R.id.lly_trends_video_praise).performClick();
        assertTrue(HostSupport.waitFor(() -> YuewanEndpoints.teacherPostLikers(state, postId).contains(other.uid)));

        signIn(state.addUser("13900000586", "后点赞的人"));
        Activity post = pushedPost(postId, teacher.uid);
        ViewGroup avatars = header(post, 2).findViewById(R.id.lly_trends_details_video_img);
        assertEquals("the other liker's avatar", 1, avatars.getChildCount());
        View othersAvatar = avatars.getChildAt(0);
        View like = header(post, 2).findViewById(R.id.lly_trends_video_praise);
        like.performClick();
        like.performClick();
        assertEquals(1, avatars.getChildCount());
        assertSame("taking my like back leaves the other liker's avatar", othersAvatar, avatars.getChildAt(0));
    }

    @Test
    public void aPushedVideoPostOpensItsVideoPageAndIsLiked() {
        State state = server.state();
        State.User teacher = state.addUser("13900000082", "陪练小赵");
        int postId = YuewanEndpoints.addTeacherPost(state, teacher.uid, 2, java.util.Arrays.asList(
                server.baseUrl() + "static/space/3.png", server.baseUrl() + "static/space/3.mp4"), "辅助的视野布置");
        State.User me = state.addUser("13900000083", "看视频的人");
        signIn(me);

        Activity post = pushed(2, postId, teacher.uid, TrendsDetailsVideoActivity.class);
        assertEquals("陪练小赵", text(post, 0, R.id.tv_treads_top_name));
        assertEquals("辅助的视野布置", text(post, 0, R.id.tv_trends_details_video_name));
        header(post, 1).findViewById(R.id.lly_trends_video_praise).performClick();
        assertTrue("the server keeps the like", HostSupport.waitFor(() ->
                Collections.singletonList(me.uid).equals(YuewanEndpoints.teacherPostLikers(state, postId))));
    }
}
