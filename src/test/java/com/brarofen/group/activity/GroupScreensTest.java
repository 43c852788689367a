package com.brarofen.group.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.R;
import com.brarofen.group.fragment.group.music.MusicVideoReleaseFragment;
import com.brarofen.group.utils.MediaPlayerFromRecodeUtils;
import com.brarofen.group.utils.MediaRecorderUtils;
import com.brarofen.host.HostSupport;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import stubserver.State;
import stubserver.parts.GroupEndpoints;

import static com.brarofen.group.GroupTestSupport.groupService;
import static com.brarofen.group.GroupTestSupport.intent;
import static com.brarofen.group.GroupTestSupport.lists;
import static com.brarofen.group.GroupTestSupport.open;
import static com.brarofen.group.GroupTestSupport.openStarted;
import static com.brarofen.group.GroupTestSupport.shows;
import static com.brarofen.group.GroupTestSupport.signIn;
import static com.brarofen.group.GroupTestSupport.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group part's screens, each opened the way the app opens it (the group component service that
 * ARouter hands out, or the intent the calling screen builds), on the stub server's seeded groups and posts:
 * group 1 "狼人杀研究所" (2 posts, the first with a comment and a reply), news post 4 "版本更新：新增守卫角色" (label 2),
 * video post 7 of 星河 in group 2.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest extends GroupTestSupport.ScreenTest {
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
    public void userSpaceShowsTheUserTheirCountsAndNews() {
        // 阿月: 小狼 follows her, she follows 星河, 小狼 liked her post; she wrote the news post
        State.User yue = user(server.state(), "13800000002");
        groupService().startUserSpaceActivity(yue.uid);
        Activity page = openStarted();
        assertTrue(page instanceof CanyonUserSpaceActivity);
        assertTrue("the user of gameinfo/getMyHome", shows(page, "ID: " + yue.uid));
        assertEquals("her fans", "1", ((TextView) page.findViewById(R.id.tv_fans_count)).getText().toString());
        assertEquals("the likes of her posts", "1", ((TextView) page.findViewById(R.id.tv_like_count)).getText().toString());
        assertTrue("her news (gameinfo/getPostsForUser)", lists(page, 1));
    }

    @Test
    public void postDetailListsThePostAndItsComments() throws Exception {
        groupService().startPostDetailActivity(1, null, false, 1);
        Activity page = openStarted();
        assertTrue(page instanceof PostInfoDetailActivity);
        assertTrue("the post (post/postDetail) and its comment (post/commentList)", lists(page, 2));
    }

    /** A contest post's picture of unknown size (postType 1) spans the row and takes its height from the picture. */
    @Test
    public void aContestPostsPictureOfUnknownSizeSpansTheRow() throws Exception {
        State state = server.state();
        java.util.Map<String, Object> pic = new java.util.HashMap<>(GroupEndpoints.file(1, "static/image/contest.png", 0));
        pic.put("width", 0);
        pic.put("height", 0);
        int postId = GroupEndpoints.publish(state, user(state, "13800000002").uid, 1, "决赛合影", pic);
        Activity page = open(intent(PostInfoDetailActivity.class).putExtra("postId", postId).putExtra("postType", 1));
        assertTrue(HostSupport.waitFor(() -> page.findViewById(R.id.iv_single_media) != null));
        View media = page.findViewById(R.id.iv_single_media);
        assertEquals(com.brarofen.android.uitl.DimensionUtil.screenWidth() - 2 * com.brarofen.android.uitl.DimensionUtil.dp2px(15),
                media.getLayoutParams().width);
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, media.getLayoutParams().height);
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
        assertTrue("its tab (post/labelTabs) lists the topic's posts (post/postList)", shows(page, "新角色守卫"));
        assertFalse("the page stays", page.isFinishing());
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
        signIn(server.state(), "13700137111");
        groupService().startReleaseNewsActivity(1, 1);
        Activity page = openStarted();
        assertTrue(page instanceof ReleaseNewsActivity);
        ((EditText) page.findViewById(R.id.et_edit)).setText("今晚八点一起来开黑吧");
        RecyclerView labels = page.findViewById(R.id.rv_first_level_label);
        assertTrue("the labels of group/getLabels", HostSupport.waitFor(() -> labels.getChildCount() > 0));
        labels.getChildAt(0).performClick();
        // with a picture picked in the gallery that the bottom bar's picture button opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "team.jpg");
        Files.write(picture.toPath(), "tonight's team".getBytes(StandardCharsets.UTF_8));
        UcScreensAccess.pickInGallery(page.findViewById(R.id.release_iv_pic), picture, "image/jpeg");
        page.findViewById(R.id.tv_fabu).performClick();
        // the picture goes up first, then the post: the group's post list (group/groupPostList) holds it
        String[] posts = new String[1];
        assertTrue("the post reached the server", HostSupport.waitFor(() -> {
            try (InputStream in = new URL(server.baseUrl() + "BASE_URL_POST/group/groupPostList?groupId=1").openStream()) {
                posts[0] = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return posts[0].contains("今晚八点一起来开黑吧");
        }));
        Activity group = open(intent(GroupDetailsActivity.class).putExtra("group_id", 1));
        assertTrue("the group shows it", lists(group, 3));
        Matcher picked = Pattern.compile("\"fileUrl\":\"([^\"]+/OSS/[^\"]+)\"").matcher(posts[0]);
        assertTrue("the post's picture is in the object store", picked.find());
        try (InputStream in = new URL(picked.group(1)).openStream()) {
            assertEquals("tonight's team", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aCommentWithAPictureComesBackUnderThePost() throws Exception {
        GroupTestSupport.signInAs(server.state(), "13800000003"); // 星河, on 阿月's post in 狼人杀研究所
        groupService().startPostDetailActivity(2, null, false, 1);
        Activity page = openStarted();
        // the reply bar comments on the post (its layout_type 2), with a picture picked in the gallery it opens
        EditText bar = page.findViewById(R.id.et_edit_bottom);
        bar.setText("女巫第一晚就该救人");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        UcScreensAccess.pickInGallery(page.findViewById(R.id.release_iv_pic), redPicture(), "image/png");
        page.findViewById(R.id.tv_send_reply).performClick();
        assertTrue("sent, the comment shows under the post (scrolled to)",
                HostSupport.waitFor(() -> bar.length() == 0 && scrolledDownShows(page, "女巫第一晚就该救人")));
        // the post opened again lists it (post/commentList) with its picture, from the object store
        groupService().startPostDetailActivity(2, null, false, 1);
        Activity again = openStarted();
        assertTrue(HostSupport.waitFor(() -> scrolledDownShows(again, "女巫第一晚就该救人")));
        assertTrue("its picture shows", HostSupport.waitFor(() -> {
            View grid = again.findViewById(R.id.rv_comment_more_media);
            return grid != null && loaded(grid.findViewById(R.id.ivh_item_pic));
        }));
    }

    @Test
    public void aReplyWithAPictureComesBackUnderTheComment() throws Exception {
        GroupTestSupport.signInAs(server.state(), "13800000002"); // 阿月, in the thread of her comment on 小狼's post
        Activity page = open(intent(SecondCommentListActivity.class).putExtra("postId", 1).putExtra("commentId", 5));
        // the reply bar replies to the comment (its layout_type 3), with a picture picked in the gallery it opens
        EditText bar = page.findViewById(R.id.et_edit_bottom);
        bar.setText("补充一句：也可以验边角位");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        UcScreensAccess.pickInGallery(page.findViewById(R.id.release_iv_pic), redPicture(), "image/png");
        page.findViewById(R.id.tv_send_reply).performClick();
        assertTrue("sent, the reply shows in the thread",
                HostSupport.waitFor(() -> bar.length() == 0 && scrolledDownShows(page, "补充一句：也可以验边角位")));
        // the thread opened again lists it (comment/secondcommentList) with its picture, from the object store
        Activity again = open(intent(SecondCommentListActivity.class).putExtra("postId", 1).putExtra("commentId", 5));
        assertTrue("its picture shows", HostSupport.waitFor(() -> scrolledDownShows(again, "补充一句：也可以验边角位")
                && loaded(GroupTestSupport.find(again.findViewById(R.id.rl_data_detail), v -> v.getId() == R.id.ivh_item_pic))));
    }

    @Test
    public void aRecordedVoiceCommentPlaysFromTheObjectStore() throws Exception {
        GroupTestSupport.signInAs(server.state(), "13800000001"); // 小狼, on 星河's post in K歌之王
        groupService().startPostDetailActivity(3, null, false, 1);
        Activity page = openStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the reply bar's voice panel: tap to record, speak, tap to stop, take the recording
        page.findViewById(R.id.release_iv_recode).performClick();
        GroupTestSupport.idle();
        page.findViewById(R.id.iv_center_icon).performClick();
        // Robolectric's recorder writes nothing: the test speaks into the file it records to, for 5 s
        byte[] voice = "今晚十点见".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(MediaRecorderUtils.getInstance().getRecodeFilePath()).toPath(), voice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        page.findViewById(R.id.iv_center_icon).performClick();
        page.findViewById(R.id.iv_right_icon).performClick();
        EditText bar = page.findViewById(R.id.et_edit_bottom);
        bar.setText("听我唱一段");
        page.findViewById(R.id.tv_send_reply).performClick();
        assertTrue("sent, the comment shows under the post (scrolled to)",
                HostSupport.waitFor(() -> bar.length() == 0 && scrolledDownShows(page, "听我唱一段")));
        // its voice (post/savePost's answer) is the object the upload put: a tap plays it from there
        String comments;
        try (InputStream in = new URL(server.baseUrl() + "BASE_URL_POST_WITH_GO/post/commentList?postId=3").openStream()) {
            comments = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher kept = Pattern.compile("\"fileUrl\":\"([^\"]+/OSS/attachment/sound/[^\"]+)\"").matcher(comments);
        assertTrue(kept.find());
        try (InputStream in = new URL(kept.group(1)).openStream()) {
            assertArrayEquals(voice, in.readAllBytes());
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(kept.group(1)), new ShadowMediaPlayer.MediaInfo(5_000, 100));
        page.findViewById(R.id.spv_comment_voice).performClick();
        assertEquals(DataSource.toDataSource(kept.group(1)),
                shadowOf(MediaPlayerFromRecodeUtils.getMediaPlayer()).getDataSource());
    }

    @Test
    public void aVoiceCommentThatFailsToLoadComesBackToReady() {
        // 阿月's voice comment on the news post 4, its clip gone from where it was kept: the player cannot load it
        String lost = server.baseUrl() + "static/voice/lost.mp3";
        ShadowMediaPlayer.addException(DataSource.toDataSource(lost), new java.io.IOException("not found"));
        GroupEndpoints.comment(server.state(), user(server.state(), "13800000002").uid, 4, "听我说两句",
                GroupEndpoints.file(3, "static/voice/lost.mp3", 5));
        groupService().startPostDetailActivity(4, null, false, 1);
        Activity page = openStarted();
        assertTrue(HostSupport.waitFor(() -> scrolledDownShows(page, "听我说两句")));
        View voice = GroupTestSupport.find(page.findViewById(R.id.rl_data_detail), v -> v.getId() == R.id.spv_comment_voice);
        voice.performClick();
        ImageView status = voice.findViewById(R.id.iv_voice_play_status);
        assertEquals(R.drawable.group_ic_voice_pause, shadowOf(status.getBackground()).getCreatedFromResId());
        // nothing plays: the view goes back to its play icon, not "playing" for ever
        assertTrue("the voice view is ready again", HostSupport.waitFor(() ->
                shadowOf(status.getBackground()).getCreatedFromResId() == R.drawable.group_ic_voice_ready));
    }

    @Test
    public void ownerSetsTheGroupsCover() throws Exception {
        signInAsOwnerOfGroup3();
        Activity manage = open(intent(LibGroupManageActivity.class).putExtra("groupId", 3));
        assertTrue(shows(manage, "夜猫子交友"));
        UcScreensAccess.pickInGallery(manage.findViewById(R.id.rl_group_icon), redPicture(), "image/png");
        // uploaded, its key kept (groupManager/editGroupInfo): the group's cover is where the object store serves it
        assertTrue(HostSupport.waitFor(() -> {
            try (InputStream in = new URL(server.baseUrl() + "BASE_URL_POST/group/groupDetail?groupId=3").openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"groupCover\":\"" + server.baseUrl() + "OSS/groupAvator/");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }));
        Activity again = open(intent(LibGroupManageActivity.class).putExtra("groupId", 3));
        assertTrue("the manage page shows it", HostSupport.waitFor(() -> loaded(again.findViewById(R.id.iv_group_icon))));
    }

    @Test
    public void releaseLolNewsPublishesTheNewsUnderItsLabel() {
        signIn(server.state(), "13700137555");
        Activity page = open(intent(ReleaseLolNewsActivity.class));
        assertTrue("the labels of gameinfo/labels, the first chosen", shows(page, "攻略"));
        ((EditText) page.findViewById(R.id.et_title_edit)).setText("新版本狼人阵营的三个变化");
        ((EditText) page.findViewById(R.id.et_content_edit)).setText("守卫加入后，女巫的解药要更谨慎地用。");
        page.findViewById(R.id.tv_fabu).performClick();
        // gameinfo/publish: the news list of label 1 (攻略) now holds it
        Activity news = open(intent(CommonNewsListActivity.class).putExtra("source", 8).putExtra("tagType", 1)
                .putExtra("tagTypeName", "攻略"));
        assertTrue("the news of label 1", lists(news, 1));
    }

    @Test
    public void releaseLolVideoPicksAVideo() throws Exception {
        // the video page, as BaseNewsReleasePop opens it: its list starts empty, with its own add button
        Activity page = open(intent(ReleaseLolNewsActivity.class).putExtra(ReleaseLolNewsActivity.RELEASE_NEWS_TYPE, 2));
        assertTrue(shows(page, "发布视频"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), "the clip".getBytes(StandardCharsets.UTF_8));
        // the add button opens the video gallery (no "发布页面数据异常"), and the picked video takes its place
        UcScreensAccess.pickInGallery(page.findViewById(R.id.iv_video_add), clip, "video/mp4");
        assertTrue("the video shows", HostSupport.waitFor(() -> page.findViewById(R.id.fl_video_selected).isShown()));
        assertEquals(View.GONE, page.findViewById(R.id.iv_video_add).getVisibility());
    }

    @Test
    public void releaseMusicOpensOnTheVideoTab() {
        Activity page = open(intent(ReleaseMusicVcActivity.class));
        ViewPager tabs = page.findViewById(R.id.vp_release);
        assertTrue("the video release page first",
                tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem()) instanceof MusicVideoReleaseFragment);
    }

    @Test
    public void imageViewerShowsThePictures() throws Exception {
        groupService().startItemImageDetailActivity(0,
                "[{\"originalImageUrl\":\"" + server.baseUrl() + "a.png\"},{\"originalImageUrl\":\"" + server.baseUrl() + "b.png\"}]");
        Activity page = openStarted();
        assertTrue(page instanceof ImageViewpagerActivity);
        assertFalse(page.isFinishing());
        ViewPager pages = page.findViewById(R.id.vp_apply_image);
        assertEquals("a page (ImageItemFragment) a picture", 2, pages.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(0)
                instanceof com.brarofen.group.fragment.ImageItemFragment);
        assertTrue(shows(page, "1/2"));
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

    /** The comment notices (post/remindList), opened as the message list opens them; a tap opens the thread and marks it read. */
    @Test
    public void groupNoticeListsTheRepliesToMeAndATapOpensTheThread() throws Exception {
        // the server's seed: 阿月 commented on 小狼's post and 星河 replied to her; her own comment is no notice to her
        GroupTestSupport.signInAs(server.state(), "13800000002");
        groupService().startGroupNoticePageActivity(RuntimeEnvironment.getApplication());
        Activity page = openStarted();
        assertTrue(page instanceof GroupImNoticeActivity);
        assertTrue("its list is the notices' tab (TipsFragment)", ((androidx.fragment.app.FragmentActivity) page)
                .getSupportFragmentManager().findFragmentByTag("TipsFragment") instanceof com.brarofen.group.fragment.TipsFragment);
        assertTrue("the reply is listed", shows(page, "同意，顺便看票型"));
        assertTrue(shows(page, "星河"));
        assertFalse(GroupTestSupport.showsNow(page, "先验发言最积极的"));
        View row = ((RecyclerView) page.findViewById(R.id.rv_listview)).getChildAt(0);
        assertEquals("unread", View.VISIBLE, row.findViewById(R.id.ivUnreadNote).getVisibility());

        row.performClick();
        Activity thread = openStarted();
        assertTrue("the reply's thread opens", thread instanceof SecondCommentListActivity);
        assertTrue("the comment and its reply (comment/secondcommentList)", lists(thread, 2));

        // the tap was sent as read (user/setDDRemindRead): the notices loaded anew show it read
        groupService().startGroupNoticePageActivity(RuntimeEnvironment.getApplication());
        Activity again = openStarted();
        assertTrue(shows(again, "同意，顺便看票型"));
        View rowAgain = ((RecyclerView) again.findViewById(R.id.rv_listview)).getChildAt(0);
        assertEquals("read", View.GONE, rowAgain.findViewById(R.id.ivUnreadNote).getVisibility());
    }

    @Test
    public void postVideosDetailPagesTheAuthorsVideos() {
        // post 7: 星河's video post in K歌之王, opened as a post row opens it (BasePostListItem)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "static/video/1.mp4"),
                new ShadowMediaPlayer.MediaInfo(15_000, 100));
        Activity page = open(intent(PostVideosDetailActivity.class).putExtra("postId", 7));
        ViewPager pager = page.findViewById(R.id.vp_viewpager);
        assertTrue("a page per video of post/userVideoPosts",
                HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
        assertTrue(shows(page, "1/1"));
        // the page (PostVideoFragment) plays its video
        IjkVideoView player = (IjkVideoView) GroupTestSupport.find(page.getWindow().getDecorView(), v -> v instanceof IjkVideoView);
        assertEquals(server.baseUrl() + "static/video/1.mp4", player.getUrl());
        assertTrue("playback started", player.getCurrentPlayState() != IjkVideoView.STATE_IDLE);
    }

    @Test
    public void ownerMakesAMemberAManager() {
        int me = signInAsOwnerOfGroup3(); // 夜猫子交友: 星河 is a member
        Activity group = open(intent(GroupDetailsActivity.class).putExtra("group_id", 3));
        View manageButton = group.findViewById(R.id.iv_guanli);
        assertTrue("the owner has the manage button", HostSupport.waitFor(() -> manageButton.getVisibility() == View.VISIBLE));
        manageButton.performClick();
        Activity manage = openStarted();
        assertTrue(manage instanceof LibGroupManageActivity);
        assertTrue("the group from groupManager/getGroupInfo", shows(manage, "夜猫子交友"));
        manage.findViewById(R.id.rl_manager_num).performClick();
        Activity list = openStarted();
        assertTrue(list instanceof LibGroupManagerListActivity);
        assertTrue("the owner alone manages it", shows(list, "管理员共1人"));
        search(list, "星河");
        tapFirstRow(list.findViewById(R.id.rv_search_list));
        assertTrue("groupManager/addGeneralManager took 星河 in", shows(list, "管理员共2人"));
        Activity again = open(intent(LibGroupManageActivity.class).putExtra("groupId", 3));
        assertTrue("groupManager/getGroupInfo: the owner, 星河 and the add tile", lists(again, 3));
        assertTrue(shows(again, "星河"));
        // 星河, a manager now, may post in the group (group/groupDetail's userAuth)
        GroupTestSupport.signInAs(server.state(), "13800000003");
        Activity managed = open(intent(GroupDetailsActivity.class).putExtra("group_id", 3));
        assertTrue(HostSupport.waitFor(() -> managed.findViewById(R.id.iv_release).getVisibility() == View.VISIBLE));
    }

    @Test
    public void ownerPutsAUserOnTheBlacklist() {
        server.state().addUser("13700137222", "路人甲");
        signInAsOwnerOfGroup3();
        Activity manage = open(intent(LibGroupManageActivity.class).putExtra("groupId", 3));
        manage.findViewById(R.id.rl_black_lib_group_manage).performClick();
        Activity black = openStarted();
        assertTrue(black instanceof LibGroupManagerBlackListActivity);
        search(black, "路人甲");
        tapFirstRow(black.findViewById(R.id.rv_search_list));
        RecyclerView found = black.findViewById(R.id.rv_search_list);
        assertTrue("blacklist/addBlacklist took 路人甲", HostSupport.waitFor(() -> found.getAdapter().getItemCount() == 0));
        Activity again = open(intent(LibGroupManagerBlackListActivity.class).putExtra("groupId", 3));
        assertTrue("blacklist/getBlacklist lists 路人甲", shows(again, "路人甲"));
    }

    /** Signs this device's account in and has the server give it group 3; returns its uid. */
    /** Whether the post page, its list scrolled to the end, shows this text. */
    private static boolean scrolledDownShows(Activity page, String text) {
        RecyclerView list = page.findViewById(R.id.rl_data_detail);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        GroupTestSupport.idle();
        return GroupTestSupport.showsNow(list, text);
    }

    /** A picture in the device's files, as a gallery holds one. */
    private static File redPicture() throws java.io.IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            red.setRGB(i % 8, i / 8, 0xff0000);
        }
        ImageIO.write(red, "png", picture);
        return picture;
    }

    /** Whether the image view shows a picture it loaded (its placeholder and error image are colours). */
    private static boolean loaded(View view) {
        return view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable;
    }

    private static int signInAsOwnerOfGroup3() {
        signIn(server.state(), "13700137333");
        int me = MmkvDataUtils.getInstance().readInt("currentUid");
        GroupEndpoints.handOver(server.state(), 3, me);
        return me;
    }

    /** Types a name into the screen's search box and sends it (the keyboard's search key). */
    private static void search(Activity page, String name) {
        EditText edit = page.findViewById(R.id.edit);
        edit.setText(name);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = page.findViewById(R.id.rv_search_list);
        assertTrue("groupManager/searchUser finds " + name, HostSupport.waitFor(() -> found.getChildCount() > 0));
    }

    private static void tapFirstRow(RecyclerView rows) {
        rows.getChildAt(0).findViewById(R.id.btn_function).performClick();
    }

    @Test
    public void competitionPagesOpenFromTheService() throws Exception {
        // the wolf home's 赛事 (type 0): a tab per news label (match/wolfkill/banner), each listing that label's news
        groupService().startActivityCompetitionActivity(0);
        Activity wolf = openStarted();
        assertTrue(wolf instanceof com.brarofen.group.fragment.group.wolf.CompetitionActivity);
        assertTrue("the labels as tabs", shows(wolf, "资讯"));
        ViewPager labels = (ViewPager) GroupTestSupport.find(wolf.getWindow().getDecorView(), v -> v instanceof ViewPager
                && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == 3);
        labels.setCurrentItem(1, false);
        assertTrue("资讯's news (gameinfo/getPostsByLabel)", shows(wolf, "新角色守卫"));
        groupService().startActivityCompetitionActivity(1);
        Activity page = openStarted();
        assertTrue(page instanceof com.brarofen.group.fragment.group.wolf.competition.CompetitionNewActivity);
        assertTrue("the running and coming matches of match/getMatchSchedule", lists(page, 2));
    }
}
