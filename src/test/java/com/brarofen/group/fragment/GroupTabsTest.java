package com.brarofen.group.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.activity.PostInfoDetailActivity;
import com.brarofen.group.fragment.group.HomeNewGroupActivityFragment;
import com.brarofen.group.fragment.group.HomeNewGroupFragment;
import com.brarofen.group.fragment.group.HomeNewGroupRecommendFragment;
import com.brarofen.group.fragment.group.HomeNewGroupRecommendTxcFragment;
import com.brarofen.group.fragment.group.HomeNewGroupTxcFragment;
import com.brarofen.group.fragment.group.music.HomeMusicGroupListFragment;
import com.brarofen.group.fragment.group.music.MusicVideoReleaseFragment;
import com.brarofen.group.fragment.group.tw.BraroFenInvitationFollowListFragment;
import com.brarofen.group.fragment.group.tw.BraroFenQuadraticElementFragment;
import com.brarofen.group.fragment.group.tw.BraroFenRecommendInvitationListFragment;
import com.brarofen.group.fragment.group.tw.BraroFenSubHomeFragment;
import com.brarofen.group.fragment.group.wolf.HomeNewGroupMatchFragment;
import com.brarofen.group.fragment.group.wolf.HomeNewGroupMatchFragmentStyleOne;
import com.brarofen.group.fragment.group.wolf.HomeWolfGroupFragment;
import com.brarofen.group.fragment.group.wolf.competition.AnnounceFragment;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;


import static com.brarofen.group.GroupTestSupport.find;
import static com.brarofen.group.GroupTestSupport.groupService;
import static com.brarofen.group.GroupTestSupport.lists;
import static com.brarofen.group.GroupTestSupport.openStarted;
import static com.brarofen.group.GroupTestSupport.show;
import static com.brarofen.group.GroupTestSupport.shows;
import static com.brarofen.group.GroupTestSupport.withArgs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The group part's tabs and pages (fragments), each shown the way its host shows it (the group component
 * service, the host screen, or the factory its host calls), on the stub server's seeded groups and posts.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTabsTest extends GroupTestSupport.ScreenTest {
    // ------------------------------------------------------------------ tabs

    @Test
    public void groupHomeListsTheGroups() {
        assertTrue("group/home's groups", lists(show(new HomeGroupChildGroupFragment()), 1));
    }

    /** The home's 最近访问 row lists a group the user opened; its clear, confirmed, keeps it off the home (group/removeBrowse). */
    @Test
    public void clearedVisitedGroupsStayOffTheGroupHome() {
        GroupTestSupport.signInAs(server.state(), "13800000003");
        GroupTestSupport.open(GroupTestSupport.intent(GroupDetailsActivity.class).putExtra("group_id", 1));
        View home = show(new HomeGroupChildGroupFragment());
        assertTrue("the visited group shows", HostSupport.waitFor(() -> find(home, v -> v.getId() == R.id.iv_item_childgroup_visited_delete) != null));

        find(home, v -> v.getId() == R.id.iv_item_childgroup_visited_delete).performClick();
        find(RoomTestSupport.latestPopup().getContentView(), v -> v instanceof TextView && "确认".contentEquals(((TextView) v).getText()))
                .performClick();
        assertTrue("the row goes", HostSupport.waitFor(() -> find(home, v -> v.getId() == R.id.iv_item_childgroup_visited_delete) == null));
        View again = show(new HomeGroupChildGroupFragment());
        assertTrue(lists(again, 1));
        assertTrue("the server keeps it cleared", find(again, v -> v.getId() == R.id.iv_item_childgroup_visited_delete) == null);
    }

    @Test
    public void groupTypeTabListsTheCategorysGroups() {
        assertTrue("group/subGroup of category 1", lists(show(withArgs(GroupTypeItemFragment.getInstance(), "group_id", 1)), 1));
    }

    @Test
    public void groupDetailsTabListsTheGroupsPosts() {
        assertTrue("group/groupPostList of group 1",
                lists(show(withArgs(new GroupDetailsItemFragment(), "group_id", 1, "tab", 0)), 2));
    }

    @Test
    public void labelTabListsTheLabelsPosts() {
        assertTrue("post/postList of label 1", lists(show(withArgs(new HomeGroupChildOtherFragment(), "firstLabelId", 1)), 2));
    }

    @Test
    public void groupTabsComeFromTheLabels() {
        assertTrue("group/getLabels' tabs", shows(show(new HomeGroupFragment()), "攻略"));
    }

    @Test
    public void hotsTabsComeFromTheNewsLabels() {
        View root = show(new HomeHotsFragment());
        assertTrue("a page per label of gameinfo/labels", HostSupport.waitFor(() -> find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == 3) != null));
    }

    @Test
    public void musicGroupListsThePosts() {
        assertTrue("music/postList", lists(show(new HomeMusicGroupListFragment()), 1));
    }

    @Test
    public void serviceHandsOutTheGroupRecommendTab() {
        assertTrue(show(groupService().obtainGroupRecommendFragment()) != null);
    }

    @Test
    public void newGroupTabsOpen() {
        assertTrue("a channel tab per label (post/parentIdList)", shows(show(new HomeNewGroupFragment()), "资讯"));
        show(new HomeNewGroupTxcFragment());
        show(new HomeNewGroupActivityFragment());
    }

    @Test
    public void recommendTabsListThePosts() {
        assertTrue("post/postListRecom", lists(show(new HomeNewGroupRecommendFragment()), 1));
        assertTrue("post/postListRecom", lists(show(new HomeNewGroupRecommendTxcFragment()), 1));
    }

    /** The service's multi-label home: recommended, the chat rooms, then a tab per label (chatroomtw/getLabels). */
    @Test
    public void multiHomeOffersRecommendedTheRoomsAndTheLabels() {
        View root = show(groupService().obtainTwMultiHomeFragment());
        assertTrue("a page per tab", HostSupport.waitFor(() -> find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == 5) != null));
        assertTrue(shows(root, "推荐"));
        assertTrue("the labels' tabs", shows(root, "资讯"));
    }

    /** 关注 (BraroFenInvitationFollowListFragment, post/followList): the posts of the users the signed-in user follows. */
    @Test
    public void followListShowsThePostsOfTheFollowedOnly() {
        GroupTestSupport.signInAs(server.state(), "13800000001"); // 小狼 follows 阿月
        View root = show(BraroFenInvitationFollowListFragment.getInstance(1, 1, "攻略", 1, "攻略", "#333333", 1, null));
        assertTrue("阿月's posts, newest first", shows(root, "新角色守卫"));
        assertTrue("her two posts", lists(root, 2));
        assertFalse("not his own", GroupTestSupport.showsNow(root, "预言家第一晚"));
        assertFalse("not 星河's, whom he does not follow", GroupTestSupport.showsNow(root, "K 歌房见"));
    }

    /** 推荐's 找人玩 (BraroFenRecommendInvitationListFragment, chatroomtw/getIndexV1): the users sitting in rooms, each with the room. */
    @Test
    public void recommendedFindsThePeopleSittingInRooms() {
        View root = show(new BraroFenRecommendInvitationListFragment());
        assertTrue("the fullest room's players", shows(root, "正在 狼人杀 9人局"));
    }

    @Test
    public void invitationPagesOpen() {
        show(new BraroFenQuadraticElementFragment());
        show(new BraroFenSubHomeFragment());
    }

    /** 发现 (the service's discover page): the follow, recommended and newest lists, then a tab per label; opens on 推荐. */
    @Test
    public void discoverOffersItsListsAndTheLabelsOnRecommended() {
        View root = show(groupService().obtainDiscoverFragment());
        ViewPager pager = (ViewPager) find(root, v -> v instanceof ViewPager);
        assertTrue("group/getTwLabels", HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6));
        assertEquals("攻略", String.valueOf(pager.getAdapter().getPageTitle(3)));
        assertEquals("推荐", String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
    }

    @Test
    public void collectionListShowsTheInvitationList() {
        groupService().startCollectionMyInvation(1, "我的收藏");
        Activity page = openStarted();
        assertTrue(((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.brarofen.group.fragment.group.tw.BraroFenInvitationListFragment));
    }

    @Test
    public void wolfGroupAndMatchTabsOpen() {
        show(new HomeWolfGroupFragment());
        show(new HomeNewGroupMatchFragment(null));
    }

    /** A rotation rebuilds the 赛事 page (HomeNewGroupMatchFragmentStyleOne) and its label tabs by their no-argument constructors. */
    @Test
    public void wolfMatchPageComesBackAfterARotation() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeNewGroupMatchFragmentStyleOne(null)).commitNow();
        assertTrue("a tab per label", shows(host.get().getWindow().getDecorView(), "资讯"));
        host.recreate();
        assertTrue(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof HomeNewGroupMatchFragmentStyleOne);
        assertTrue("its tabs again", shows(host.get().getWindow().getDecorView(), "资讯"));
    }

    /** A label's tab (HomeNewGroupMatchChildFragment) the rotation rebuilds lists its own label's news, not every label's. */
    @Test
    public void wolfMatchTabKeepsItsLabelAfterARotation() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeNewGroupMatchFragmentStyleOne page = new HomeNewGroupMatchFragmentStyleOne(null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue("资讯's news", shows(page.getView(), "新角色守卫"));
        host.recreate();
        GroupTestSupport.settle();
        androidx.fragment.app.Fragment guides = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_match_list + ":0");
        assertFalse("攻略 holds no news", GroupTestSupport.showsNow(guides.getView(), "新角色守卫"));
    }

    /**
     * The wolf app's group tab (the service's recommend tab on platform 104): its 赛事 page has a tab per label of
     * match/wolfkill/banner; a label's tab (HomeNewGroupMatchChildFragment) lists that label's news and a tap
     * opens the news post.
     */
    @Test
    public void wolfMatchLabelListsItsNewsAndATapOpensThePost() {
        View root = show(groupService().obtainGroupRecommendFragment());
        ViewPager labels = (ViewPager) find(root, v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == 3);
        assertTrue("a tab per label", labels != null);
        labels.setCurrentItem(1, false);
        assertTrue("资讯's news (gameinfo/getPostsByLabel)", shows(root, "新角色守卫"));
        rowOf(GroupTestSupport.text(root, "新角色守卫")).performClick();
        Activity post = openStarted();
        assertTrue(post instanceof PostInfoDetailActivity);
        assertEquals("the tapped news (post 4)", 4, post.getIntent().getIntExtra("postId", 0));
        assertTrue("its detail (post/postDetail)", lists(post, 1));
    }

    /** A user's own post list (the service's post list, source 3): the pin on a post puts it on top (post/postTop). */
    @Test
    public void theAuthorPinsAPostOnTopOfTheirList() {
        GroupTestSupport.signInAs(server.state(), "13800000002"); // 阿月: her nine-player review and the version news
        int uid = GroupTestSupport.user(server.state(), "13800000002").uid;
        View root = show(groupService().obtainPostListFragment(3, uid));
        assertTrue(lists(root, 2));
        assertTrue("newest first", firstRowShows(root, "新角色守卫"));
        ((RecyclerView) find(root, v -> v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0)).scrollToPosition(1);
        View row = rowOf(GroupTestSupport.text(root, "九人局复盘"));
        row.findViewById(com.brarofen.group.R.id.fl_topping).performClick();
        assertTrue(HostSupport.waitFor(() -> row.findViewById(com.brarofen.group.R.id.flSetTopping).isShown()));

        View again = show(groupService().obtainPostListFragment(3, uid));
        assertTrue(lists(again, 2));
        assertTrue("the pinned post first", firstRowShows(again, "九人局复盘"));
    }

    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static boolean firstRowShows(View root, String text) {
        RecyclerView rows = (RecyclerView) find(root, v -> v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0);
        return GroupTestSupport.showsNow(rows.getChildAt(0), text);
    }

    /**
     * The competition page as the wolf home's 赛事 opens it when a match is new (CompetitionNewActivity): its tabs
     * from match/getMatchBanner; 往期 (HistoryAnnounceFragment) lists the finished match, 公告 (AnnounceFragment)
     * the news label's posts, and a tap opens that post.
     */
    @Test
    public void competitionListsPastMatchesAndAnnouncementsThatOpenTheirPost() {
        groupService().startActivityCompetitionActivity(1);
        Activity page = openStarted();
        ViewPager tabs = (ViewPager) find(page.getWindow().getDecorView(), v -> v instanceof ViewPager);
        assertTrue("赛程, 往期, 公告", HostSupport.waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3));
        tabs.setCurrentItem(1, false);
        RecyclerView past = (RecyclerView) ((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(1)
                .getView().findViewById(com.brarofen.group.R.id.rvList);
        assertTrue("match/getMatchHistory: the first round", HostSupport.waitFor(() -> past.getAdapter().getItemCount() == 1));
        assertTrue(shows(past, "已结束"));

        tabs.setCurrentItem(2, false);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(2) instanceof AnnounceFragment);
        rowOf(GroupTestSupport.text(page.getWindow().getDecorView(), "新角色守卫")).performClick();
        Activity post = openStarted();
        assertTrue(post instanceof PostInfoDetailActivity);
        assertEquals("the announcement's post (news 4)", 4, post.getIntent().getIntExtra("postId", 0));
    }

    @Test
    public void achievementWallListsTheGroupsGrades() {
        // as GroupDetailsActivity adds its third tab: 小狼 and 阿月 won a grade together in group 1
        View root = show(withArgs(AchieveWallTabFragment.Companion.getInstance(), "tab", 2, "group_id", 1));
        assertTrue("a card per winner from achieve/wallv2", lists(root, 2));
        assertTrue(shows(root, "周赛冠军"));
    }

    /** MusicVideoReleaseFragment's 发布: nothing is uploaded or published before a video is chosen. */
    @Test
    public void musicVideoReleaseAsksForAVideoBeforePublishing() {
        View root = show(new MusicVideoReleaseFragment());
        ((android.widget.EditText) root.findViewById(com.brarofen.group.R.id.et_video_release_title)).setText("晴天");
        root.findViewById(com.brarofen.group.R.id.tv_release_video).performClick();
        GroupTestSupport.idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertTrue("a toast tells why", toast != null);
        assertTrue(GroupTestSupport.showsNow(toast.getView(), "请选择要上传的视频"));
    }

    @Test
    public void filesPlayPagesOnePerFile() {
        String video = server.baseUrl() + "static/v.mp4";
        String voice = server.baseUrl() + "static/a.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(10_000, 100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(10_000, 100));
        List<String> files = new ArrayList<>();
        files.add("{\"type\":1,\"picImag\":\"" + server.baseUrl() + "a.png\"}");
        files.add("{\"type\":2,\"picImag\":\"" + server.baseUrl() + "b.png\",\"mediaPath\":\"" + video + "\"}");
        files.add("{\"type\":3,\"picImag\":\"" + server.baseUrl() + "c.png\",\"voicePath\":\"" + voice + "\"}");
        groupService().startFilesPlayActivity(files, 0);
        FragmentActivity page = (FragmentActivity) openStarted();
        ViewPager pager = (ViewPager) find(page.getWindow().getDecorView(), v -> v instanceof ViewPager);
        assertEquals("an image, a video and a voice page", 3, pager.getAdapter().getCount());
    }

    @Test
    public void imageViewerPagesOnePerImage() {
        groupService().startItemImageDetailActivity(1,
                "[{\"originalImageUrl\":\"" + server.baseUrl() + "a.png\"},{\"originalImageUrl\":\"" + server.baseUrl() + "b.png\"}]");
        Activity page = openStarted();
        ViewPager pager = (ViewPager) find(page.getWindow().getDecorView(), v -> v instanceof ViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("opens at the clicked picture", 1, pager.getCurrentItem());
    }
}
