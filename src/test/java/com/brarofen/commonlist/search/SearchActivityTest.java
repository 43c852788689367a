package com.brarofen.commonlist.search;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.uitl.preview.FilesDetailsVoicePlayerUtils;
import com.brarofen.android.uitl.preview.PreviewAudioFragment;
import com.brarofen.android.uitl.preview.PreviewMediaActivity;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.service.GroupService;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import com.brarofen.yuewan.YuewanTestSupport;

import stubserver.State;
import stubserver.parts.GroupEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 搜索 (SearchActivity, opened by the list service as the home's hall tab does): a keyword gives a tab for "all" and one
 * for each kind with hits; the "all" page (SearchAllFragment) shows the room that matches, the user, post and room tabs
 * their hits.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends YuewanTestSupport {
    /** Opens the search as the list service does, searches kw and answers the result pager once it has tabs. */
    private static ViewPager search(String kw) {
        ARouterUtil.navigationCommonListService().routerToSearchPage();
        Activity screen = GroupTestSupport.openStarted();
        assertEquals(SearchActivity.class, screen.getClass());
        EditText edit = screen.findViewById(R.id.edit);
        edit.setText(kw);
        edit.onEditorAction(3);
        ViewPager pager = screen.findViewById(R.id.vp_search_type);
        assertTrue("the kinds with hits come as tabs", HostSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        return pager;
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** The page of the tab with this title, selected. */
    private static View tab(ViewPager pager, String title) {
        int i = titles(pager).indexOf(title);
        assertTrue("a tab " + title, i >= 0);
        pager.setCurrentItem(i);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void aKeywordListsTheKindsWithHitsAndTheMatchingRoom() {
        State state = server.state();
        State.User host = state.addUser("13900000040", "房主");
        state.addRoom(1, "月光电台", host.uid);
        signIn(firstUser());

        ViewPager pager = search("月光");
        assertEquals(List.of("全部", "房间"), titles(pager));
        assertTrue("the all page shows the room", GroupTestSupport.shows(pager, "月光电台"));
    }

    /** The 用户 tab (SearchUserFragment) lists the user whose nickname holds the keyword. */
    @Test
    public void theUserTabListsTheMatchingUser() {
        server.state().addUser("13900000041", "星光歌手");
        signIn(firstUser());

        ViewPager pager = search("星光");
        assertEquals(List.of("全部", "用户"), titles(pager));
        assertTrue(GroupTestSupport.shows(tab(pager, "用户"), "星光歌手"));
    }

    /**
     * The 帖子 tab (SearchPostFragment) and the 房间 tab (SearchRoomFragment) list the posts and rooms that hold the
     * keyword: a post another user published (post/savePost, as the publish screen sends it) is found.
     */
    @Test
    public void thePostAndRoomTabsListTheirHits() {
        State state = server.state();
        State.User host = state.addUser("13900000042", "霞光主播");
        state.addRoom(4, "霞光K歌房", host.uid);
        signIn(host);
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .sendReleaseDynamic("json", "今晚霞光K歌房见", "", 0, "", "0", "0", 0, 1, 0).blockingFirst();
        signIn(firstUser());

        ViewPager pager = search("霞光K歌");
        assertEquals(List.of("全部", "帖子", "房间"), titles(pager));
        assertTrue(GroupTestSupport.shows(tab(pager, "帖子"), "今晚霞光K歌房见"));
        assertTrue(GroupTestSupport.shows(tab(pager, "房间"), "霞光K歌房"));
    }

    /** A tap on a voice post's card in the 帖子 tab opens the viewer on its voice (PreviewAudioFragment). */
    @Test
    public void aVoicePostOpensTheViewerOnItsVoice() {
        State state = server.state();
        State.User author = state.addUser("13900000043", "晨光歌手");
        GroupEndpoints.publish(state, author.uid, 1, "晨光清唱一段", GroupEndpoints.file(3, "static/voice/1.mp3", 61));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "static/voice/1.mp3"),
                new ShadowMediaPlayer.MediaInfo(61_000, 100));
        signIn(firstUser());

        View posts = tab(search("晨光清唱"), "帖子");
        assertTrue(GroupTestSupport.shows(posts, "晨光清唱一段"));
        GroupTestSupport.find(posts, v -> v.getId() == R.id.cd_cardview).performClick();
        AppCompatActivity viewer = (AppCompatActivity) GroupTestSupport.openStarted();
        assertEquals(PreviewMediaActivity.class, viewer.getClass());
        assertFalse("it has the voice to show", viewer.isFinishing());
        assertTrue(viewer.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PreviewAudioFragment));
        assertEquals("its voice plays", server.baseUrl() + "static/voice/1.mp3", FilesDetailsVoicePlayerUtils.getInstance().getCurrentUrl());
        // the player is shared by the app (static): release it as closing the viewer does
        FilesDetailsVoicePlayerUtils.getInstance().stopMedia();
    }

    /**
     * The 圈子 tab (SearchGroupFragment) lists the interest group whose name holds the keyword with its members; its
     * 关注 joins the group on the server, so the next search shows it followed, one member more. Seeded: K歌之王 with
     * two 歌友, the first user not among them.
     */
    @Test
    public void theGroupTabListsTheGroupAndItsFollowJoinsIt() {
        signIn(firstUser());

        View groups = tab(search("K歌之王"), "圈子");
        assertTrue(GroupTestSupport.shows(groups, "2歌友"));
        GroupTestSupport.text(groups, "关注").performClick();
        assertTrue("the row turns followed once the server took it", GroupTestSupport.shows(groups, "已关注"));

        View again = tab(search("K歌之王"), "圈子");
        assertTrue("the server counts the new member", GroupTestSupport.shows(again, "3歌友"));
        assertTrue(GroupTestSupport.showsNow(again, "已关注"));

        GroupTestSupport.find(again, v -> v.getId() == R.id.rl_item_group).performClick();
        Activity page = GroupTestSupport.openStarted();
        assertEquals("a tap opens the group's page", GroupDetailsActivity.class, page.getClass());
        assertTrue(GroupTestSupport.shows(page, "K歌之王"));
    }

    /** A group's owner cannot leave it: the row's 已关注 tap is refused with the server's word and the row stays followed. */
    @Test
    public void theOwnerCannotLeaveHisGroupFromTheSearch() {
        signIn(firstUser());

        View groups = tab(search("狼人杀研究所"), "圈子");
        GroupTestSupport.text(groups, "已关注").performClick();
        assertTrue("the server's reason is shown", HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "组长不能退出小组")));
        assertTrue(GroupTestSupport.showsNow(groups, "已关注"));
    }
}
