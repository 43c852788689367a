package com.brarofen.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.post.fragment.JavaPostCollectFragment;
import com.brarofen.post.fragment.JavaPostListFragment;
import com.brarofen.post.fragment.JavaPostTopicListFragment;
import com.brarofen.post.fragment.TxcLineUpPageFragment;
import com.brarofen.post.fragment.TxcNewHomeFragment;
import com.brarofen.post.fragment.TxcNewLineUpFragment;
import com.brarofen.post.fragment.TxcScoreListFragment;
import com.brarofen.post.fragment.TxcScoreSubFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.Predicate;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The post part's screens and tabs, opened with the extras their callers give, on the stub server's seeded posts
 * (post 1 "新赛季上分阵容分享，九五至尊稳前四" with one comment, post 2 "今天连吃三把鸡，法师阵容太强了").
 */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void device() {
        HostSupport.deviceId();
    }

    private static Activity open(Class<? extends Activity> cls, Intent intent) {
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        assertNotNull(fragment.getView());
        return host.getWindow().getDecorView();
    }

    private static void settle() {
        long until = System.currentTimeMillis() + 1500;
        HostSupport.waitFor(() -> System.currentTimeMillis() > until);
    }

    private static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static boolean lists(View root, int n) {
        return HostSupport.waitFor(() -> find(root, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() >= n) != null);
    }

    @Test
    public void postDetailShowsThePost() {
        Activity page = open(JavaPostDetailActivity.class, intent(JavaPostDetailActivity.class).putExtra("postId", "1"));
        assertFalse(page.isFinishing());
        assertTrue("the post (content-web/jcc/post/detail) and its comment (queryCommentInfoList)",
                lists(page.getWindow().getDecorView(), 1));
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
            FragmentActivity other = (FragmentActivity) open(JavaPostDetailActivity.class, intent(JavaPostDetailActivity.class).putExtra("postId", "1002"));
            new ViewModelProvider(other).get(JavaPostDetailViewModel.class).postDelete(1002L, 0);
            settle();
            assertFalse("another's post is not deleted", other.isFinishing());

            FragmentActivity own = (FragmentActivity) open(JavaPostDetailActivity.class, intent(JavaPostDetailActivity.class).putExtra("postId", "1001"));
            new ViewModelProvider(own).get(JavaPostDetailViewModel.class).postDelete(1001L, 0);
            assertTrue("the own post is deleted and the detail closes", HostSupport.waitFor(own::isFinishing));
        } finally {
            MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
        }
    }

    @Test
    public void postListTabListsThePosts() {
        assertTrue("content-web/jcc/post/list2", lists(show(new JavaPostListFragment()), 2));
    }

    @Test
    public void postListScreenOpens() {
        assertFalse(open(JavaComPostListActivity.class, intent(JavaComPostListActivity.class)).isFinishing());
    }

    @Test
    public void topicScreensOpen() {
        assertFalse(open(JavaPostTopicListActivity.class, intent(JavaPostTopicListActivity.class)).isFinishing());
        assertFalse(open(JavaPostTopicDetailActivity.class, intent(JavaPostTopicDetailActivity.class)
                .putExtra("postId", "1")).isFinishing());
    }

    @Test
    public void releaseScreensOpen() {
        assertFalse(open(JavaReleaseDynamicsActivity.class, intent(JavaReleaseDynamicsActivity.class)).isFinishing());
        assertFalse(open(JavaReleaseScoreActivity.class, intent(JavaReleaseScoreActivity.class)).isFinishing());
    }

    @Test
    public void lineupScreensOpen() {
        assertFalse(open(LineupDetailActivity.class, intent(LineupDetailActivity.class).putExtra("lineupId", "1")).isFinishing());
        assertFalse(open(LineupVideoActivity.class, intent(LineupVideoActivity.class).putExtra("lineupId", "1")).isFinishing());
    }

    @Test
    public void homeAndScoreAndLineupTabsOpen() {
        show(new TxcNewHomeFragment());
        show(new TxcScoreListFragment());
        show(new TxcScoreSubFragment());
        show(new TxcNewLineUpFragment());
        show(new TxcLineUpPageFragment());
        show(new JavaPostCollectFragment());
        show(new JavaPostTopicListFragment());
    }
}
