package com.brarofen.group.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.preview.FilesDetailsVoicePlayerUtils;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.R;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.host.HostSupport;
import com.brarofen.mediaplayer.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.parts.GroupEndpoints;

import static com.brarofen.group.GroupTestSupport.find;
import static com.brarofen.group.GroupTestSupport.groupService;
import static com.brarofen.group.GroupTestSupport.lists;
import static com.brarofen.group.GroupTestSupport.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post's files in the viewer (FilesPlayActivity: a page per file), on the wolf path: the wolf home's banner opens a
 * post (BannerUtils -> the group service's startPostDetailActivity); a video post shows its video in its row, the post's
 * voice clip (VoiceSingleMutiPostListItem1) and a comment's pictures and videos (MediaMoreMutiCommentListItem) open the viewer at the tapped file.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesPlayFragmentsTest extends GroupTestSupport.ScreenTest {

    /** The post detail of the server's post, as the banner opens it; waits for its rows. */
    private static Activity openPost(int postId) {
        groupService().startPostDetailActivity(postId, null, false, 2);
        Activity post = openStarted();
        assertTrue(lists(post, 1));
        return post;
    }

    private static ViewPager pagerOf(Activity files) {
        return (ViewPager) find(files.getWindow().getDecorView(), v -> v instanceof ViewPager);
    }

    @Test
    public void aPostsVoiceClipPlaysOnItsVoicePage() {
        String voice = server.baseUrl() + "static/voice/1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(30_000, 100));
        int author = GroupTestSupport.user(server.state(), "13800000002").uid;
        int postId = GroupEndpoints.publish(server.state(), author, 2, "守卫技能语音讲解",
                GroupEndpoints.file(3, "static/voice/1.mp3", 30));
        Activity post = openPost(postId);

        find(post.findViewById(R.id.rl_data_detail), v -> v.getId() == R.id.cd_cardview).performClick();
        FragmentActivity files = (FragmentActivity) openStarted();
        assertTrue(files instanceof FilesPlayActivity);
        assertEquals(1, pagerOf(files).getAdapter().getCount());
        assertTrue("the page is the voice page", files.getSupportFragmentManager().getFragments().get(0) instanceof FilesVoiceFragment);
        assertTrue("the clip plays", HostSupport.waitFor(() -> FilesDetailsVoicePlayerUtils.getInstance().getState()));
        assertEquals(DataSource.toDataSource(voice), shadowOf(FilesDetailsVoicePlayerUtils.getMediaPlayer()).getDataSource());
        files.finish();
        GroupTestSupport.idle();
    }

    /** A video post's row (VideoSingleMutiPostListItem, its list controller) shows the video on its card. */
    @Test
    public void aVideoPostShowsItsVideoInItsRow() {
        int author = GroupTestSupport.user(server.state(), "13800000002").uid;
        int postId = GroupEndpoints.publish(server.state(), author, 2, "守卫自刀教学",
                GroupEndpoints.file(2, "static/video/2.mp4", 12));
        Activity post = openPost(postId);

        View row = post.findViewById(R.id.rl_data_detail);
        assertTrue(find(row, v -> v.getId() == R.id.cd_cardview).isShown());
        IjkVideoView player = (IjkVideoView) find(row, v -> v.getId() == R.id.ijkv_post_list);
        assertEquals(server.baseUrl() + "static/video/2.mp4", player.getUrl());
    }

    @Test
    public void aCommentsPictureAndVideoOpenOnAPageEach() {
        String video = server.baseUrl() + "static/video/2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(12_000, 100));
        int author = GroupTestSupport.user(server.state(), "13800000002").uid;
        int postId = GroupEndpoints.publish(server.state(), author, 2, "守卫该守谁？");
        GroupEndpoints.comment(server.state(), author, postId, "站位图和录屏",
                GroupEndpoints.file(1, "static/pic/1.png", 0), GroupEndpoints.file(2, "static/video/2.mp4", 12));
        Activity post = openPost(postId);
        RecyclerView rows = post.findViewById(R.id.rl_data_detail);
        assertTrue("the post and its comment", lists(post, 2));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue("the comment with its files", GroupTestSupport.shows(rows, "站位图和录屏"));

        View cell = find(post.findViewById(R.id.rl_data_detail), v -> v.getId() == R.id.ivh_item_pic);
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        FragmentActivity files = (FragmentActivity) openStarted();
        ViewPager pager = pagerOf(files);
        assertEquals("a page per file", 2, pager.getAdapter().getCount());
        assertTrue(GroupTestSupport.shows(files, "1/2"));
        Fragment first = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue("the tapped picture's page", first instanceof FilesImageFragment);
        first.getView().findViewById(R.id.pv_image).performLongClick();
        assertTrue("a long press offers to save it", HostSupport.waitFor(() -> {
            View option = HostSupport.findInWindows(R.id.tv_one);
            return option != null && "保存到相册".equals(((TextView) option).getText().toString());
        }));

        pager.setCurrentItem(1, false);
        GroupTestSupport.idle();
        assertTrue(GroupTestSupport.shows(files, "2/2"));
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof FilesVideoFragment);
        IjkVideoView player = (IjkVideoView) find(files.getWindow().getDecorView(), v -> v instanceof IjkVideoView);
        assertEquals("the video page plays the comment's video", video, player.getUrl());
        assertTrue(player.getCurrentPlayState() != IjkVideoView.STATE_IDLE);
        files.finish();
        GroupTestSupport.idle();
    }
}
