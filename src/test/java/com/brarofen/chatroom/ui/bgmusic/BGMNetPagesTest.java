package com.brarofen.chatroom.ui.bgmusic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.pop.BaseChatRoomBGMNetPop;
import com.brarofen.chatroom.ui.activity.BGMNetActivity;
import com.brarofen.chatroom.ui.activity.BGMNetSearchActivity;
import com.brarofen.chatroom.ui.activity.EditNetBGMSongListActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.State;
import stubserver.parts.RoomMusicEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The pages of the room's net music library (BGMNetActivity, opened from the room menu's 背景音乐 by the room's owner,
 * RoomTestSupport.openNetMusic): a song of the 推荐 page (BGMNetRecommendFragment, a kind's BGMNetRecomSubFragment)
 * plays in the room; its search (BGMNetSearchActivity) finds the library's songs by name or singer; the 我的歌单 page
 * (BGMNetMySongListFragment, a list's BGMNetMySongSubFragment) shows the songs of the user's list and takes one out of
 * it; its list editor (EditNetBGMSongListActivity) deletes a list the user made. Once a song plays, the room's music
 * button opens the music pop, whose tabs (BGMNetPopSubFragment) play the songs of the user's lists.
 */
@RunWith(RobolectricTestRunner.class)
public class BGMNetPagesTest extends RoomTestSupport.RoomTest {

    /** The library's page of this class, shown: its view. */
    private static View page(BGMNetActivity music, Class<? extends Fragment> cls) {
        Fragment[] found = new Fragment[1];
        assertTrue(cls.getSimpleName() + " is shown", HostSupport.waitFor(() -> {
            for (Fragment f : music.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }));
        return found[0].getView();
    }

    /** The popup that opens after before, showing this text. */
    private static PopupWindow popupAfter(PopupWindow before, String text) {
        assertTrue("a pop offers " + text, HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.popupShows(text)));
        return RoomTestSupport.latestPopup();
    }

    @Test
    public void aRecommendedSongPlaysInTheRoom() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        BGMNetActivity music = RoomTestSupport.openNetMusic(state, me);
        View recommend = page(music, BGMNetRecommendFragment.class);
        View row = RoomTestSupport.row(GroupTestSupport.text(recommend, "晴天的风"));
        row.performClick();

        assertTrue("the song is the one playing", HostSupport.waitFor(() -> BGMNetPlayManager.getInstance().getCurrentSong() != null
                && "101".equals(BGMNetPlayManager.getInstance().getCurrentSong().getSong_code())));
        assertTrue("its row shows it playing", HostSupport.waitFor(() ->
                row.findViewById(R.id.ivSongPlaying).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theSearchFindsSongsByNameOrSinger() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        BGMNetActivity music = RoomTestSupport.openNetMusic(state, me);
        page(music, BGMNetRecommendFragment.class).findViewById(R.id.tvSearch).performClick();
        Intent asked = RoomTestSupport.started(BGMNetSearchActivity.class);
        assertNotNull("the search opens", asked);
        Activity search = GroupTestSupport.open(asked);

        ((EditText) search.findViewById(R.id.etSearch)).setText("森林钢琴");
        assertTrue("the singer's songs are found", GroupTestSupport.lists(search, 2));
        assertTrue(GroupTestSupport.shows(search, "林间小路"));
        assertTrue(GroupTestSupport.shows(search, "雨后清晨"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("狼嚎");
        assertTrue("a song is found by its name", HostSupport.waitFor(() -> GroupTestSupport.showsNow(search, "月下狼嚎")
                && !GroupTestSupport.showsNow(search, "林间小路")));
    }

    @Test
    public void theMyListPageShowsTheListsSongsAndTakesOneOut() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        RoomMusicEndpoints.addToMyList(state, me, "201");
        RoomMusicEndpoints.addToMyList(state, me, "302");
        BGMNetActivity music = RoomTestSupport.openNetMusic(state, me);
        GroupTestSupport.text(music.getWindow().getDecorView(), "我的歌单").performClick();
        View mine = page(music, BGMNetMySongListFragment.class);
        assertTrue("the list's songs are shown", GroupTestSupport.shows(mine, "林间小路"));
        assertTrue(GroupTestSupport.shows(mine, "预言家的夜"));

        PopupWindow before = RoomTestSupport.latestPopup();
        RoomTestSupport.row(GroupTestSupport.text(mine, "林间小路")).findViewById(R.id.ivAddSongToList).performClick();
        popupAfter(before, "从歌单中移除").getContentView().findViewById(R.id.rl_remove).performClick();
        assertTrue("the server takes it out of the list",
                HostSupport.waitFor(() -> RoomMusicEndpoints.songsInList(state, me).equals(List.of("302"))));
        assertTrue("the page no longer shows it", HostSupport.waitFor(() -> !GroupTestSupport.showsNow(mine, "林间小路")));
        assertTrue(GroupTestSupport.showsNow(mine, "预言家的夜"));
    }

    @Test
    public void theListEditorDeletesAListTheUserMade() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        RoomMusicEndpoints.makeList(state, me, "跑步歌单");
        BGMNetActivity music = RoomTestSupport.openNetMusic(state, me);
        View decor = music.getWindow().getDecorView();
        GroupTestSupport.text(decor, "我的歌单").performClick();
        assertTrue(GroupTestSupport.shows(page(music, BGMNetMySongListFragment.class), "跑步歌单"));

        PopupWindow before = RoomTestSupport.latestPopup();
        decor.findViewById(R.id.rlSongListIcon).performClick();
        popupAfter(before, "管理歌单").getContentView().findViewById(R.id.rl_edit).performClick();
        Intent asked = RoomTestSupport.started(EditNetBGMSongListActivity.class);
        assertNotNull("the list editor opens", asked);
        Activity editor = GroupTestSupport.open(asked);
        View lists = editor.getWindow().getDecorView();
        assertTrue("it lists the user's lists", GroupTestSupport.shows(lists, "我喜欢的音乐"));

        PopupWindow menu = RoomTestSupport.latestPopup();
        RoomTestSupport.row(GroupTestSupport.text(lists, "跑步歌单")).findViewById(R.id.rl_edit).performClick();
        PopupWindow edit = popupAfter(menu, "删除歌单");
        edit.getContentView().findViewById(R.id.tv_delete_song).performClick();
        popupAfter(edit, "确定要删除").getContentView().findViewById(R.id.tv_queding).performClick();

        assertTrue("the server drops the list",
                HostSupport.waitFor(() -> RoomMusicEndpoints.playlists(state, me).equals(List.of("我喜欢的音乐"))));
        assertTrue("the editor no longer lists it", HostSupport.waitFor(() -> !GroupTestSupport.showsNow(lists, "跑步歌单")));
        assertFalse(RoomMusicEndpoints.playlists(state, me).contains("跑步歌单"));
    }

    @Test
    public void theRoomsMusicButtonPlaysFromTheUsersListOnceASongPlays() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        RoomMusicEndpoints.addToMyList(state, me, "302");
        View pop = musicPop(state, me);
        assertTrue("a pop offers 我喜欢的音乐", GroupTestSupport.shows(pop, "我喜欢的音乐"));
        View row = RoomTestSupport.row(GroupTestSupport.text(pop, "预言家的夜"));
        row.performClick();
        assertTrue("the list's song plays", HostSupport.waitFor(() ->
                "302".equals(BGMNetPlayManager.getInstance().getCurrentSong().getSong_code())));
    }

    /** The music pop's tabs are the tags the user likes (the tag pop's), each with the library's songs of the tag. */
    @Test
    public void theMusicPopsTabsAreTheTagsTheUserLikes() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        RoomMusicEndpoints.likeTags(state, me, java.util.Set.of(21));
        View pop = musicPop(state, me);
        assertTrue("a pop offers 安静", GroupTestSupport.shows(pop, "安静"));
        RoomTestSupport.row(GroupTestSupport.text(pop, "雨后清晨")).performClick();
        assertTrue("the tag's song plays", HostSupport.waitFor(() ->
                "202".equals(BGMNetPlayManager.getInstance().getCurrentSong().getSong_code())));
    }

    /** Opens the room's music pop of the owner me, once a song of the library plays: the pop. */
    private static View musicPop(State state, int me) {
        State.Room room = state.addRoom(0, "点歌小屋", me);
        RoomMusicEndpoints.setNetMusic(state, room.cid, true);
        Activity screen = RoomTestSupport.enter(room);
        RoomTestSupport.started(BGMNetActivity.class);
        RoomTestSupport.menuItem(screen, R.id.tv_bgm_room).performClick();
        ActivityController<BGMNetActivity> library = Robolectric.buildActivity(BGMNetActivity.class,
                RoomTestSupport.started(BGMNetActivity.class)).setup();
        try {
            RoomTestSupport.row(GroupTestSupport.text(page(library.get(), BGMNetRecommendFragment.class), "晴天的风")).performClick();
            assertTrue(HostSupport.waitFor(() -> BGMNetPlayManager.getInstance().getCurrentSong() != null
                    && "101".equals(BGMNetPlayManager.getInstance().getCurrentSong().getSong_code())));
        } finally {
            library.pause().stop().destroy();
        }

        // with a song playing, the room's music button opens the music pop (BaseChatRoomBGMNetPop, an XPopup layer over
        // the room's screen): a tab of the user's list (BGMNetPopSubFragment)
        screen.findViewById(R.id.ivRoomBgm).performClick();
        View decor = screen.getWindow().getDecorView();
        assertTrue("the music pop opens", HostSupport.waitFor(() ->
                GroupTestSupport.find(decor, v -> v instanceof BaseChatRoomBGMNetPop) != null));
        return GroupTestSupport.find(decor, v -> v instanceof BaseChatRoomBGMNetPop);
    }
}
