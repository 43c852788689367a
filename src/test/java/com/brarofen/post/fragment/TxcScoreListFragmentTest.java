package com.brarofen.post.fragment;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.ratingbar.XLHRatingBar;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.post.activity.JavaPostDetailActivity;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 评分 (TxcScoreListFragment, as the group service hands it out): the stub server's score tabs become pages, the first
 * tab lists its score objects most-rated first (rate/getRateList), and a new user's star goes to the server
 * (rate/rate) and the row shows the new count.
 */
@RunWith(RobolectricTestRunner.class)
public class TxcScoreListFragmentTest extends GroupTestSupport.ScreenTest {
    @Test
    public void theFirstTabListsTheMostRatedFirstAndAStarIsCounted() {
        GroupTestSupport.signIn(server.state(), "13900000077");
        View root = GroupTestSupport.show(GroupTestSupport.groupService().obtainTxcScoreListFragment());

        ViewPager pager = (ViewPager) GroupTestSupport.find(root, v -> v instanceof ViewPager);
        assertNotNull(pager);
        assertTrue("the score tabs (rate/getTabList)", HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertEquals("阵容", String.valueOf(pager.getAdapter().getPageTitle(0)));

        assertTrue("the first tab's objects (rate/getRateList)", GroupTestSupport.lists(root, 2));
        RecyclerView list = (RecyclerView) GroupTestSupport.find(root, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() >= 2);
        View first = list.getChildAt(0);
        assertTrue("most rated first", GroupTestSupport.shows(first, "九五至尊"));
        assertTrue(GroupTestSupport.shows(first, "2铲友评分"));

        XLHRatingBar stars = (XLHRatingBar) GroupTestSupport.find(first, v -> v instanceof XLHRatingBar);
        stars.getChildAt(0).performClick();
        assertTrue("the star is counted (rate/rate)", GroupTestSupport.shows(first, "3铲友评分"));
        TextView score = (TextView) GroupTestSupport.find(first, v -> v.getId() == com.brarofen.group.R.id.tvScore);
        assertEquals("3.3", score.getText().toString());
    }

    /**
     * Once rated, the row offers a comment box (PostScoreInputPop); the comment is published on the score object
     * (content-web/jcc/comment/publishCommentV2) and the list shows it on the row the next time it loads.
     */
    @Test
    public void aCommentOnARatedObjectShowsOnItsRow() {
        GroupTestSupport.signIn(server.state(), "13900000078");
        View row = row(heroTab(), "亚索");
        ((XLHRatingBar) GroupTestSupport.find(row, v -> v instanceof XLHRatingBar)).getChildAt(4).performClick();
        View commitBox = GroupTestSupport.find(row, v -> v.getId() == com.brarofen.group.R.id.llCommitInput);
        assertTrue("rated: the comment box shows", HostSupport.waitFor(() -> commitBox.getVisibility() == View.VISIBLE));

        commitBox.performClick();
        GroupTestSupport.idle();
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the comment pop", pop);
        View window = pop.getContentView();
        ((android.widget.EditText) window.findViewById(com.brarofen.group.R.id.etInput)).setText("亚索稳了");
        window.findViewById(com.brarofen.group.R.id.tvCommit).performClick();
        assertTrue("published: the pop closes", HostSupport.waitFor(() -> !pop.isShowing()));

        assertTrue("the next load shows the comment", GroupTestSupport.shows(row(heroTab(), "亚索"), "亚索稳了"));
    }

    /** A comment on a rated object, sent after a comment with a picture on a post's details, goes out without that picture. */
    @Test
    public void aScoreCommentLeavesOutTheLastCommentsPicture() throws Exception {
        GroupTestSupport.signIn(server.state(), "13900000079");
        Activity post = GroupTestSupport.open(GroupTestSupport.intent(JavaPostDetailActivity.class).putExtra("postId", "1001"));
        post.findViewById(com.brarofen.group.R.id.tvCommon).performClick();
        EditText bar = post.findViewById(com.brarofen.group.R.id.etPostReplay);
        bar.setText("配图看阵容");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lineup.jpg");
        Files.write(picture.toPath(), "lineup".getBytes(StandardCharsets.UTF_8));
        UcScreensAccess.pickInGallery(post.findViewById(com.brarofen.group.R.id.postPic), picture, "image/jpeg");
        post.findViewById(com.brarofen.group.R.id.btnPostReply).performClick();
        assertTrue("published: the bar is reset", HostSupport.waitFor(() -> bar.length() == 0));

        View row = row(heroTab(), "亚索");
        ((XLHRatingBar) GroupTestSupport.find(row, v -> v instanceof XLHRatingBar)).getChildAt(4).performClick();
        View commitBox = GroupTestSupport.find(row, v -> v.getId() == com.brarofen.group.R.id.llCommitInput);
        assertTrue(HostSupport.waitFor(() -> commitBox.getVisibility() == View.VISIBLE));
        commitBox.performClick();
        GroupTestSupport.idle();
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(com.brarofen.group.R.id.etInput)).setText("亚索切入后排");
        pop.getContentView().findViewById(com.brarofen.group.R.id.tvCommit).performClick();
        assertTrue(HostSupport.waitFor(() -> !pop.isShowing()));

        HttpURLConnection list = (HttpURLConnection) new URL(server.baseUrl()
                + "BASE_URL_JCC_TUXIAOCHAN/content-web/jcc/comment/queryCommentInfoList?subjectId=5003&subjectType=2").openConnection();
        list.setRequestMethod("POST");
        try (InputStream in = list.getInputStream()) {
            String comments = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(comments, comments.matches("(?s).*\"content\":\"亚索切入后排\"[^{}]*\"attachmentInfoList\":\\[\\].*"));
        }
    }

    /** The 英雄 tab's page (the second), as the score page shows it once chosen; the first test rates the first tab. */
    private static View heroTab() {
        View root = GroupTestSupport.show(GroupTestSupport.groupService().obtainTxcScoreListFragment());
        ViewPager pager = (ViewPager) GroupTestSupport.find(root, v -> v instanceof ViewPager);
        assertTrue(HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(1);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    /** The row that shows title. */
    private static View row(View root, String title) {
        assertTrue(GroupTestSupport.lists(root, 1));
        RecyclerView list = (RecyclerView) GroupTestSupport.find(root, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() >= 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (GroupTestSupport.showsNow(list.getChildAt(i), title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
