package com.brarofen.post.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.R;
import com.brarofen.group.bean.LineupBaseInfo;
import com.brarofen.host.HostSupport;
import com.brarofen.post.bean.JavaPostCommentBean;
import com.brarofen.post.fragment.JavaPostCollectFragment;
import com.brarofen.post.fragment.JavaPostListFragment;
import com.brarofen.post.fragment.JavaPostTopicListFragment;
import com.brarofen.post.fragment.TxcLineUpPageFragment;
import com.brarofen.post.fragment.TxcNewHomeFragment;
import com.brarofen.post.fragment.TxcNewLineUpFragment;
import com.brarofen.post.fragment.TxcScoreListFragment;
import com.brarofen.post.fragment.TxcScoreSubFragment;
import com.brarofen.post.multiItem.javapost.JavaPostCommentMultiItem;
import com.brarofen.post.view.lineup.LineupMainHeroesLayout;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post part's screens and tabs, opened with the extras their callers give, on the stub server's seeded posts
 * (post 1 "新赛季上分阵容分享，九五至尊稳前四" with one comment, post 2 "今天连吃三把鸡，法师阵容太强了").
 */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest extends GroupTestSupport.ScreenTest {
    @Test
    public void postDetailShowsThePost() {
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(JavaPostDetailActivity.class).putExtra("postId", "1"));
        assertFalse(page.isFinishing());
        assertTrue("the post (content-web/jcc/post/detail) and its comment (queryCommentInfoList)",
                GroupTestSupport.lists(page.getWindow().getDecorView(), 1));
    }

    /**
     * The detail's delete (share menu, shown to the author): the server deletes only the signed-in author's post, and
     * the screen closes once it did; someone else's post stays and so does the screen. Seeded post ids: 1001 by the
     * first user, 1002 by the second.
     */
    @Test
    public void onlyTheAuthorDeletesAPostAndTheDetailThenCloses() {
        State state = server.state();
        State.User author;
        synchronized (state) {
            author = state.users.values().iterator().next();
        }
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(author));
        try {
            FragmentActivity other = (FragmentActivity) GroupTestSupport.open(GroupTestSupport.intent(JavaPostDetailActivity.class).putExtra("postId", "1002"));
            new ViewModelProvider(other).get(JavaPostDetailViewModel.class).postDelete(1002L, 0);
            GroupTestSupport.settle();
            assertFalse("another's post is not deleted", other.isFinishing());

            FragmentActivity own = (FragmentActivity) GroupTestSupport.open(GroupTestSupport.intent(JavaPostDetailActivity.class).putExtra("postId", "1001"));
            new ViewModelProvider(own).get(JavaPostDetailViewModel.class).postDelete(1001L, 0);
            assertTrue("the own post is deleted and the detail closes", HostSupport.waitFor(own::isFinishing));
        } finally {
            MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
        }
    }

    @Test
    public void postListTabListsThePosts() {
        assertTrue("content-web/jcc/post/list2", GroupTestSupport.lists(GroupTestSupport.show(new JavaPostListFragment()), 2));
    }

    @Test
    public void postListScreenOpens() {
        assertFalse(GroupTestSupport.open(GroupTestSupport.intent(JavaComPostListActivity.class)).isFinishing());
    }

    @Test
    public void topicScreensOpen() {
        assertFalse(GroupTestSupport.open(GroupTestSupport.intent(JavaPostTopicListActivity.class)).isFinishing());
        assertFalse(GroupTestSupport.open(GroupTestSupport.intent(JavaPostTopicDetailActivity.class)
                .putExtra("postId", "1")).isFinishing());
    }

    @Test
    public void releaseScreensOpen() {
        assertFalse(GroupTestSupport.open(GroupTestSupport.intent(JavaReleaseDynamicsActivity.class)).isFinishing());
        assertFalse(GroupTestSupport.open(GroupTestSupport.intent(JavaReleaseScoreActivity.class)).isFinishing());
    }

    @Test
    public void lineupScreensOpen() {
        assertFalse(GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "1")).isFinishing());
        assertFalse(GroupTestSupport.open(GroupTestSupport.intent(LineupVideoActivity.class).putExtra("lineupId", "1")).isFinishing());
    }

    @Test
    public void homeAndScoreAndLineupTabsOpen() {
        GroupTestSupport.show(new TxcNewHomeFragment());
        GroupTestSupport.show(new TxcScoreListFragment());
        GroupTestSupport.show(new TxcScoreSubFragment());
        GroupTestSupport.show(new TxcNewLineUpFragment());
        GroupTestSupport.show(new TxcLineUpPageFragment());
        GroupTestSupport.show(new JavaPostCollectFragment());
        GroupTestSupport.show(new JavaPostTopicListFragment());
    }

    /** A line-up's page (content-web/jcc/lineup/detailInfo): its name and its three heroes. */
    @Test
    public void lineupDetailShowsTheLineupAndItsHeroes() {
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7001"));
        assertTrue(GroupTestSupport.shows(page, "九五至尊"));
        assertTrue("its heroes", GroupTestSupport.lists(page, 3));
    }

    /**
     * A line-up named with 【 (the title's second line indented) named anew once the title was sized, as a refresh
     * brings it: the title draws the new name, not the old name's lines.
     */
    @Test
    public void aLineupsNewNameIsDrawnWhole() {
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7001"));
        LineupMainHeroesLayout heroes = new LineupMainHeroesLayout(page, Robolectric.buildAttributeSet().build());
        heroes.setHeroesData(new LineupBaseInfo(null, "JCC7001", List.of(), List.of(), "", "【九五】至尊稳前四"), "7001");
        heroes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        heroes.layout(0, 0, 1080, heroes.getMeasuredHeight());
        heroes.setHeroesData(new LineupBaseInfo(null, "JCC7001", List.of(), List.of(), "", "【法师】联盟"), "7001");
        StringBuilder drawn = new StringBuilder();
        heroes.getTvHeroesTitle().draw(new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text.subSequence(start, end));
            }
        });
        assertEquals("【法师】联盟", drawn.toString());
    }

    /** A line-up's 收藏 (the page's bottom bar, /content-web/jcc/lineup/collect) is kept: the page opened again shows it collected. */
    @Test
    public void aLineupCollectedStaysCollected() {
        GroupTestSupport.signInAs(server.state(), "13800000002");
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7002"));
        TextView count = page.findViewById(R.id.tvCollectPost);
        assertTrue(HostSupport.waitFor(() -> "0".contentEquals(count.getText())));
        page.findViewById(R.id.flCollectPost).performClick();
        assertTrue("the server took it", HostSupport.waitFor(() -> "1".contentEquals(count.getText())));

        Activity again = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7002"));
        assertTrue(HostSupport.waitFor(() -> "1".contentEquals(((TextView) again.findViewById(R.id.tvCollectPost)).getText())));
    }

    /** A comment written on a line-up's page (publishCommentV2 with the line-up) is counted there and listed (queryCommentInfoList). */
    @Test
    public void aLineupsCommentIsCountedAndListed() {
        GroupTestSupport.signInAs(server.state(), "13800000002");
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7003"));
        page.findViewById(R.id.tvCommon).performClick();
        ((EditText) page.findViewById(R.id.etPostReplay)).setText("这套阵容前期很强");
        page.findViewById(R.id.btnPostReply).performClick();

        Activity again = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7003"));
        assertTrue("counted", HostSupport.waitFor(() -> "1".contentEquals(((TextView) again.findViewById(R.id.tvReplayPost)).getText())));
        RecyclerView list = again.findViewById(R.id.layoutComment).findViewById(R.id.recyclerView);
        assertTrue("listed", HostSupport.waitFor(() -> ((MultiItemTypeAdapter<?>) list.getAdapter()).getDatas().stream()
                .anyMatch(c -> "这套阵容前期很强".equals(((JavaPostCommentBean) c).getContent()))));
    }

    /** A line-up collected on its page is listed in 我的收藏 (a banner's jump_page 2: JavaComPostListActivity, /content-web/jcc/lineup/collectList). */
    @Test
    public void aCollectedLineupIsInMyCollection() {
        GroupTestSupport.signInAs(server.state(), "13800000003");
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7004"));
        TextView count = page.findViewById(R.id.tvCollectPost);
        assertTrue(HostSupport.waitFor(() -> "0".contentEquals(count.getText())));
        page.findViewById(R.id.flCollectPost).performClick();
        assertTrue("the server took it", HostSupport.waitFor(() -> "1".contentEquals(count.getText())));

        GroupTestSupport.groupService().startJavaPostListActivity(10001);
        assertTrue(GroupTestSupport.shows(GroupTestSupport.openStarted(), "机甲三星"));
    }

    /** A line-up un-collected in 我的收藏 (its row's 收藏) leaves that list. */
    @Test
    public void aLineupUncollectedInMyCollectionLeavesIt() {
        GroupTestSupport.signInAs(server.state(), "13800000004");
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(LineupDetailActivity.class).putExtra("lineupId", "7003"));
        TextView count = page.findViewById(R.id.tvCollectPost);
        assertTrue(HostSupport.waitFor(() -> "0".contentEquals(count.getText())));
        page.findViewById(R.id.flCollectPost).performClick();
        assertTrue("the server took it", HostSupport.waitFor(() -> "1".contentEquals(count.getText())));

        GroupTestSupport.groupService().startJavaPostListActivity(10001);
        Activity mine = GroupTestSupport.openStarted();
        assertTrue(GroupTestSupport.shows(mine, "速攻刺客"));
        GroupTestSupport.find(mine.getWindow().getDecorView(), v -> v.getId() == R.id.flCollect && v.isShown()).performClick();
        assertTrue("the row leaves the list", HostSupport.waitFor(() -> !GroupTestSupport.showsNow(mine, "速攻刺客")));
    }

    /** A comment the server sends without its user (no userInfo): a tap on its avatar or name opens nothing and does not crash. */
    @Test
    public void aCommentWithoutItsUserTakesATapOnItsAvatar() {
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(JavaPostDetailActivity.class).putExtra("postId", "1"));
        JavaPostCommentMultiItem row = new JavaPostCommentMultiItem(page, 1, 1);
        ViewHolder holder = ViewHolder.createViewHolder(page, (ViewGroup) page.getWindow().getDecorView(), row.getItemViewLayoutId());
        JavaPostCommentBean comment = new JavaPostCommentBean();
        comment.setContent("没有用户的评论");
        row.convert(holder, comment, 0);
        holder.getView(R.id.itemUserAvatar).performClick();
        holder.getView(R.id.itemUserName).performClick();
        assertFalse(page.isFinishing());
    }

    /** A comment sent with a picture on a post's details keeps its picture in the list when the next comment is sent. */
    @Test
    public void aCommentsPictureStaysWhenTheNextCommentIsSent() throws Exception {
        GroupTestSupport.signInAs(server.state(), "13800000002");
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(JavaPostDetailActivity.class).putExtra("postId", "1001"));
        RecyclerView list = page.findViewById(R.id.layoutComment).findViewById(R.id.recyclerView);
        page.findViewById(R.id.tvCommon).performClick();
        ((EditText) page.findViewById(R.id.etPostReplay)).setText("配图看阵容");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lineup.jpg");
        Files.write(picture.toPath(), "lineup".getBytes(StandardCharsets.UTF_8));
        UcScreensAccess.pickInGallery(page.findViewById(R.id.postPic), picture, "image/jpeg");
        page.findViewById(R.id.btnPostReply).performClick();
        long sent = System.currentTimeMillis();
        assertTrue("listed with its picture", HostSupport.waitFor(() -> comment(list, "配图看阵容") != null
                && !comment(list, "配图看阵容").getAttachmentInfoList().isEmpty()));

        // the reply bar takes a tap again once its guard against double taps has passed
        HostSupport.waitFor(() -> System.currentTimeMillis() - sent > NoDoubleClickListener.MIN_CLICK_DELAY_TIME);
        page.findViewById(R.id.tvCommon).performClick();
        ((EditText) page.findViewById(R.id.etPostReplay)).setText("再补一句");
        page.findViewById(R.id.btnPostReply).performClick();
        assertTrue(HostSupport.waitFor(() -> comment(list, "再补一句") != null));
        assertEquals(1, comment(list, "配图看阵容").getAttachmentInfoList().size());
    }

    private static JavaPostCommentBean comment(RecyclerView list, String content) {
        return (JavaPostCommentBean) ((MultiItemTypeAdapter<?>) list.getAdapter()).getDatas().stream()
                .filter(c -> content.equals(((JavaPostCommentBean) c).getContent())).findFirst().orElse(null);
    }
}
