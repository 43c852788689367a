package com.brarofen.chatroom.pop.bgm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;
import com.brarofen.chatroom.R;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.LocalMusicManagerTest;
import com.brarofen.chatroom.musicpusher.beans.MusicItem;
import com.brarofen.chatroom.musicpusher.beans.PlayList;
import com.brarofen.chatroom.musicpusher.database.MusicDatabase;
import com.brarofen.chatroom.ui.activity.BGMListActivity;
import com.brarofen.chatroom.ui.fragment.BGMLocationListFragment;
import com.brarofen.chatroom.ui.fragment.BGMSongListFragment;
import com.brarofen.chatroom.ui.fragment.PlayListFragment;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A song's actions in a list of the room's local music (BGMListActivity, the room menu's 背景音乐; a list's page,
 * PlayListFragment): its dot opens the actions pop (PlayListItemFloatPop). 添加到歌单 offers the lists
 * (ChoosePlayListPop) and puts the song into the one tapped; a song already there is not put in twice. 删除 (after
 * asking) takes the song out of the list. Once a song of a list plays, the room's music button (RoomTopBtnView) opens
 * the music pop (BaseChatRoomBGMPop) on it, whose play button pauses and resumes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBgmPopsTest extends RoomTestSupport.RoomTest {
    private static final String SONG = "夜曲.wav";
    private ActivityController<BGMListActivity> music;
    private BGMSongListFragment lists;
    private Activity room;

    @After
    public void closeTheMusicAndFreeTheLists() {
        if (music != null && !music.get().isDestroyed()) {
            music.pause().stop().destroy();
        }
        // the song leaves every list (out of 全部), and the lists made here are removed
        for (MusicItem song : songsOf(1)) {
            if (SONG.equals(song.getId3name())) {
                LocalMusicManager.getInstance().removeMusicToPlayList(song, list("全部"));
            }
        }
        LocalMusicManagerTest.removeUserLists();
    }

    /**
     * The owner of a new room whose phone holds the song opens his local music from the room menu, has it scanned and
     * puts the song into 全部 (as BGMLocalPagesTest does), with a list of his own, 通勤, besides: the 全部 page.
     */
    private View songInAll() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        room = RoomTestSupport.enter(state.addRoom(0, "夜曲小屋", me));
        assertTrue("the room asked where the phone keeps music", HostSupport.waitFor(() -> String.valueOf(MmkvConfigUtils
                .getInstance().readString(MmkvConfigKey.CONFIGKEY_MP3_PATH)).contains("qqmusic/song")));
        File folder = new File(Environment.getExternalStorageDirectory(), "qqmusic/song");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(folder, SONG))) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
        }
        assertTrue(LocalMusicManager.getInstance().addPlayList("通勤"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RoomTestSupport.started(BGMListActivity.class);
        RoomTestSupport.menuItem(room, R.id.tv_bgm_room).performClick();
        Intent asked = RoomTestSupport.started(BGMListActivity.class);
        assertNotNull("the music entry opens the local music", asked);
        music = Robolectric.buildActivity(BGMListActivity.class, asked).setup();
        BGMListActivity screen = music.get();
        screen.findViewById(R.id.rl_top_right_icon).performClick();
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.rl_location).performClick();
        BGMLocationListFragment local = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            local = f instanceof BGMLocationListFragment ? (BGMLocationListFragment) f : local;
            lists = f instanceof BGMSongListFragment ? (BGMSongListFragment) f : lists;
        }
        assertNotNull(local);
        assertNotNull(lists);
        assertTrue("the scan finds the song", GroupTestSupport.shows(local.getView(), SONG));
        PopupWindow before = RoomTestSupport.latestPopup();
        RoomTestSupport.row(GroupTestSupport.text(local.getView(), SONG)).findViewById(R.id.local_music_folder).performClick();
        assertTrue(HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before && RoomTestSupport.popupShows("全部")));
        GroupTestSupport.text(RoomTestSupport.latestPopup().getContentView(), "全部").performClick();
        return page("全部");
    }

    /** The page of the list (by name), once it shows the song. */
    private View page(String name) {
        int id = list(name).getId();
        View[] found = new View[1];
        assertTrue("the page of " + name + " shows the song", HostSupport.waitFor(() -> {
            for (Fragment f : lists.getChildFragmentManager().getFragments()) {
                if (f instanceof PlayListFragment && f.getView() != null && listOf(f) == id
                        && GroupTestSupport.showsNow(f.getView(), SONG)) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The id of the list a page shows (its mPlayList), or -1. */
    private static int listOf(Fragment page) {
        try {
            Field list = PlayListFragment.class.getDeclaredField("mPlayList");
            list.setAccessible(true);
            PlayList pl = (PlayList) list.get(page);
            return pl == null ? -1 : pl.getId();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The song's dot on the page: its actions pop, shown. */
    private static View actions(View page) {
        PopupWindow before = RoomTestSupport.latestPopup();
        RoomTestSupport.row(GroupTestSupport.text(page, SONG)).findViewById(R.id.list_music_dot).performClick();
        assertTrue("the actions pop opens", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.latestPopup().isShowing()
                && RoomTestSupport.latestPopup().getContentView().findViewById(R.id.bgm_list_1) != null));
        return RoomTestSupport.latestPopup().getContentView();
    }

    /** 添加到歌单 of the song's actions: the lists pop (ChoosePlayListPop), shown. */
    private static View choices(View page) {
        View actions = actions(page);
        PopupWindow before = RoomTestSupport.latestPopup();
        actions.findViewById(R.id.bgm_list_1).performClick();
        assertTrue("the lists pop opens", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.latestPopup().isShowing()
                && RoomTestSupport.latestPopup().getContentView().findViewById(R.id.choose_play_list_container) != null));
        return RoomTestSupport.latestPopup().getContentView();
    }

    private static PlayList list(String name) {
        for (PlayList pl : LocalMusicManager.getInstance().getAllPlayLists()) {
            if (name.equals(pl.getName())) {
                return pl;
            }
        }
        throw new AssertionError(name);
    }

    /** The songs the music database holds in the list (by id), read off the main thread as the database requires. */
    private static List<MusicItem> songsOf(int listId) {
        AtomicReference<List<MusicItem>> rows = new AtomicReference<>(new ArrayList<>());
        Thread reader = new Thread(() -> rows.set(MusicDatabase.getInstance().musicDao().loadAllByPlayListId(listId)));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return rows.get();
    }

    private static boolean inList(String name) {
        for (MusicItem song : songsOf(list(name).getId())) {
            if (SONG.equals(song.getId3name())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }

    @Test
    public void aSongOfAListGoesIntoAnotherListOnce() throws IOException {
        View all = songInAll();
        View lists = choices(all);
        assertTrue("the user's lists are offered", GroupTestSupport.showsNow(lists, "通勤"));
        GroupTestSupport.text(lists, "通勤").performClick();
        assertTrue("it says so", HostSupport.waitFor(() -> toastSays("添加成功")));
        assertTrue("the song is in 通勤", HostSupport.waitFor(() -> inList("通勤")));

        GroupTestSupport.text(choices(all), "通勤").performClick();
        assertTrue("a second time it is not put in", HostSupport.waitFor(() -> toastSays("歌曲已在此歌单中，不可重复添加哦")));
        assertEquals(1, songsOf(list("通勤").getId()).stream().filter(s -> SONG.equals(s.getId3name())).count());
    }

    @Test
    public void aSongDeletedFromAListLeavesIt() throws IOException {
        View all = songInAll();
        GroupTestSupport.text(choices(all), "通勤").performClick();
        assertTrue(HostSupport.waitFor(() -> inList("通勤")));

        View commute = page("通勤");
        actions(commute).findViewById(R.id.bgm_list_2).performClick();
        assertTrue("it asks first", HostSupport.waitFor(() -> RoomTestSupport.popupShows("您确定要删除此歌单吗？")));
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_queding).performClick();
        assertTrue("the song leaves 通勤", HostSupport.waitFor(() -> !inList("通勤")));
        assertTrue("but stays in 全部", inList("全部"));
    }

    /** The room's music state as the app reads it (AudioHelper.getAudioStatus: 1 playing, 2 paused, 3 stopped). */
    private static int audioStatus() {
        int[] status = {0};
        AudioHelper.getInstance().getAudioStatus(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL),
                997, s -> status[0] = s);
        assertTrue(HostSupport.waitFor(() -> status[0] != 0));
        return status[0];
    }

    @Test
    public void theRoomsMusicPopPausesAndResumesTheSongPlaying() throws IOException {
        View all = songInAll();
        RoomTestSupport.row(GroupTestSupport.text(all, SONG)).performClick();
        assertTrue("the song plays", HostSupport.waitFor(() -> audioStatus() == 1));

        PopupWindow before = RoomTestSupport.latestPopup();
        room.findViewById(R.id.ivRoomBgm).performClick();
        assertTrue("the music pop opens", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.latestPopup().isShowing()
                && RoomTestSupport.latestPopup().getContentView().findViewById(R.id.rl_start_or_pause) != null));
        View pop = RoomTestSupport.latestPopup().getContentView();
        assertTrue("it shows the song", GroupTestSupport.shows(pop, SONG));

        pop.findViewById(R.id.rl_start_or_pause).performClick();
        assertTrue("the song pauses", HostSupport.waitFor(() -> audioStatus() == 2));
        pop.findViewById(R.id.rl_start_or_pause).performClick();
        assertTrue("and plays on", HostSupport.waitFor(() -> audioStatus() == 1));
        RoomTestSupport.latestPopup().dismiss();
    }
}
