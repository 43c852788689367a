package com.brarofen.group.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.group.R;
import com.brarofen.login.activity.WelcomeLoginActivity;
import com.brarofen.commonservice.commongroup.CommonGroupService;
import com.brarofen.host.HostSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group part's screens, each opened the way the app opens it (the group component service that
 * ARouter hands out, or the intent the calling screen builds), on the stub server's seeded groups and posts:
 * group 1 "狼人杀研究所" (2 posts, the first with a comment and a reply), news post "版本更新：新增守卫角色" (label 2).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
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
        // the device is on Wi-Fi with internet (NetworkUtil.isAvailable reads the capabilities)
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    // ------------------------------------------------------------------ helpers

    private static CommonGroupService groupService() {
        CommonGroupService service = ARouterUtil.navigationCommonGroupService();
        assertNotNull("ARouter hands out the group service", service);
        // ARouter keeps its providers for the JVM; each test has a new Application (a new app start)
        service.init(RuntimeEnvironment.getApplication());
        return service;
    }

    /** The screen the last startActivity asked for, created and resumed from that intent. */
    private static Activity openStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return open(intent);
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the screen's first requests answer (about 1.5 s). */
    private static void settle() {
        long until = System.currentTimeMillis() + 1500;
        HostSupport.waitFor(() -> System.currentTimeMillis() > until);
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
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

    private static boolean shows(Activity a, String text) {
        return HostSupport.waitFor(() -> find(a.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)) != null);
    }

    /** Waits until some list on the screen holds at least n rows. */
    private static boolean lists(Activity a, int n) {
        return HostSupport.waitFor(() -> find(a.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() >= n) != null);
    }

    // ------------------------------------------------------------------ screens

    @Test
    public void groupDetailsShowsTheGroupAndItsPosts() throws Exception {
        groupService().startGroupDetailActivity(1);
        Activity page = openStarted();
        assertTrue(page instanceof GroupDetailsActivity);
        assertTrue("the group's name from group/groupDetail", shows(page, "狼人杀研究所"));
        assertTrue("its posts from group/groupPostList", lists(page, 2));
    }

    @Test
    public void groupsTypeListsTheCategoriesAsTabs() throws Exception {
        GroupsTypeActivity page = (GroupsTypeActivity) open(intent(GroupsTypeActivity.class));
        assertTrue("the categories of group/all", shows(page, "音乐"));
        assertTrue("the first category's groups", lists(page, 1));
    }

    @Test
    public void userSpaceOpensForTheUser() throws Exception {
        groupService().startUserSpaceActivity(1);
        Activity page = openStarted();
        assertTrue(page instanceof CanyonUserSpaceActivity);
        assertFalse(page.isFinishing());
    }

    @Test
    public void postDetailListsThePostAndItsComments() throws Exception {
        groupService().startPostDetailActivity(1, null, false, 1);
        Activity page = openStarted();
        assertTrue(page instanceof PostInfoDetailActivity);
        assertTrue("the post (post/postDetail) and its comment (post/commentList)", lists(page, 2));
    }

    @Test
    public void secondCommentListShowsTheReplies() throws Exception {
        // as a comment row of the post page opens it (BaseCommentListItem)
        Activity page = open(intent(SecondCommentListActivity.class).putExtra("postId", 1).putExtra("commentId", 5));
        assertTrue("the comment (post/postDetail) and its reply (comment/secondcommentList)", lists(page, 2));
    }

    @Test
    public void newsDetailShowsTheNews() throws Exception {
        groupService().startNewsDetailActivity(4, false);
        Activity page = openStarted();
        assertTrue(page instanceof NewsDetailActivity);
        assertTrue("the news title from gameinfo/getPostDetail", shows(page, "版本更新"));
    }

    @Test
    public void topicDetailsShowsTheTopic() throws Exception {
        Activity page = open(intent(TopicDetailsActivity.class).putExtra("secondLabelId", 2));
        assertTrue("the label's name from post/labelDetail", shows(page, "#资讯"));
    }

    @Test
    public void collectionListOpensFromTheService() throws Exception {
        groupService().startCollectionMyInvation(1, "我的收藏");
        Activity page = openStarted();
        assertTrue(page instanceof CollectionOrMyInvationListActivity);
        assertTrue(shows(page, "我的收藏"));
    }

    @Test
    public void commonNewsListListsTheLabelsNews() throws Exception {
        Activity page = open(intent(CommonNewsListActivity.class).putExtra("source", 8).putExtra("tagType", 2)
                .putExtra("tagTypeName", "资讯"));
        assertTrue("news of label 2", lists(page, 1));
    }

    @Test
    public void releaseNewsPublishesAPostToTheGroup() throws Exception {
        signIn("13700137111");
        groupService().startReleaseNewsActivity(1, 1);
        Activity page = openStarted();
        assertTrue(page instanceof ReleaseNewsActivity);
        ((EditText) page.findViewById(R.id.et_edit)).setText("今晚八点一起来开黑吧");
        RecyclerView labels = page.findViewById(R.id.rv_first_level_label);
        assertTrue("the labels of group/getLabels", HostSupport.waitFor(() -> labels.getChildCount() > 0));
        labels.getChildAt(0).performClick();
        page.findViewById(R.id.tv_fabu).performClick();
        // the group's post list (group/groupPostList) now holds the new post too
        Activity group = open(intent(GroupDetailsActivity.class).putExtra("group_id", 1));
        assertTrue("the post reached the server", lists(group, 3));
    }

    /** Signs a new account in by phone and the code the server issues (WelcomeLoginActivity). */
    private static void signIn(String phone) {
        stubserver.State state = server.state();
        MmkvDataUtils.getInstance().writeInt("currentUid", 0);
        Activity login = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.brarofen.login.R.id.etPhoneNumber)).setText(phone);
        ((CheckBox) login.findViewById(com.brarofen.login.R.id.cb_checkbox)).setChecked(true);
        login.findViewById(com.brarofen.login.R.id.tvGetSmsCode).performClick();
        assertTrue(HostSupport.waitFor(() -> {
            synchronized (state) {
                return !state.deviceCodes.isEmpty();
            }
        }));
        synchronized (state) {
            ((EditText) login.findViewById(com.brarofen.login.R.id.etSmsCode)).setText(state.deviceCodes.values().iterator().next());
        }
        login.findViewById(com.brarofen.login.R.id.tvLogin).performClick();
        assertTrue(HostSupport.waitFor(() -> MmkvDataUtils.getInstance().readInt("currentUid") != 0));
    }

    @Test
    public void releaseLolNewsAndMusicOpen() throws Exception {
        assertFalse(open(intent(ReleaseLolNewsActivity.class)).isFinishing());
        assertFalse(open(intent(ReleaseMusicVcActivity.class)).isFinishing());
    }

    @Test
    public void imageViewerShowsThePictures() throws Exception {
        groupService().startItemImageDetailActivity(0,
                "[{\"originalImageUrl\":\"" + server.baseUrl() + "a.png\"},{\"originalImageUrl\":\"" + server.baseUrl() + "b.png\"}]");
        Activity page = openStarted();
        assertTrue(page instanceof ImageViewpagerActivity);
        assertFalse(page.isFinishing());
    }

    @Test
    public void videoDetailOpensWithTheVideo() throws Exception {
        String url = server.baseUrl() + "static/v.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10_000, 100));
        groupService().startItemVideoDetailActivity(url);
        Activity page = openStarted();
        assertTrue(page instanceof ItemVideoDetailsActivity);
        assertFalse(page.isFinishing());
    }

    @Test
    public void filesPlayWithoutFilesCloses() throws Exception {
        assertTrue("nothing to play: the page closes", open(intent(FilesPlayActivity.class)).isFinishing());
    }

    @Test
    public void editVideoThumbnailWithoutVideoCloses() throws Exception {
        assertTrue(open(intent(EditVideoThumbnailActivity.class)).isFinishing());
    }

    @Test
    public void groupNoticeOpensFromTheService() throws Exception {
        groupService().startGroupNoticePageActivity(RuntimeEnvironment.getApplication());
        Activity page = openStarted();
        assertTrue(page instanceof GroupImNoticeActivity);
    }

    @Test
    public void postVideosDetailOpens() throws Exception {
        assertFalse(open(intent(PostVideosDetailActivity.class).putExtra("postId", 1)).isFinishing());
    }

    @Test
    public void groupManagerListsOpen() throws Exception {
        assertFalse(open(intent(LibGroupManagerBlackListActivity.class).putExtra("groupId", 1)).isFinishing());
        assertFalse(open(intent(LibGroupManagerListActivity.class).putExtra("groupId", 1)
                .putExtra("dataList", new java.util.ArrayList<String>())).isFinishing());
    }

    @Test
    public void competitionPagesOpenFromTheService() throws Exception {
        groupService().startActivityCompetitionActivity(0);
        assertTrue(openStarted() instanceof com.brarofen.group.fragment.group.wolf.CompetitionActivity);
        groupService().startActivityCompetitionActivity(1);
        Activity page = openStarted();
        assertTrue(page instanceof com.brarofen.group.fragment.group.wolf.competition.CompetitionNewActivity);
        assertTrue("the running and coming matches of match/getMatchSchedule", lists(page, 2));
    }
}
