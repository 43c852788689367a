package com.brarofen.chatroom.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.ui.activity.BGMListActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.State;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's local background music (BGMListActivity; the room menu's 背景音乐 opens it in a room that plays the
 * phone's music): its menu's 扫描本地歌曲 looks through the phone's music folders (those of the server's Api/dirMp3,
 * which the room asks for on entering) and the local page (BGMLocationListFragment) lists what it found; a song's
 * folder button puts it into a song list, which then shows it on its page (BGMSongListFragment, the list's
 * PlayListFragment); a tap there plays it in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class BGMLocalPagesTest extends RoomTestSupport.RoomTest {
    private ActivityController<BGMListActivity> music;

    @After
    public void closeTheMusic() {
        if (music != null && !music.get().isDestroyed()) {
            music.pause().stop().destroy();
        }
    }

    /** The page of this class the music screen shows: its view, once it shows the text. */
    private static View pageShowing(Fragment host, Class<? extends Fragment> cls, String text) {
        View[] found = new View[1];
        assertTrue(cls.getSimpleName() + " shows " + text, HostSupport.waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null && GroupTestSupport.showsNow(f.getView(), text)) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** A rotation rebuilds a song list's placeholder page (ItemBGMSongListFragment). */
    @Test
    public void aListPlaceholderPageComesBackAfterARotation() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ItemBGMSongListFragment(null, 2)).commitNow();
        host.recreate();
        assertTrue(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof ItemBGMSongListFragment);
        host.pause().stop().destroy();
    }

    @Test
    public void aScannedSongGoesIntoAListAndPlaysFromIt() throws IOException {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        Activity room = RoomTestSupport.enter(state.addRoom(0, "本地音乐屋", me));
        assertTrue("the room asked where the phone keeps music", HostSupport.waitFor(() -> String.valueOf(MmkvConfigUtils.getInstance()
                .readString(MmkvConfigKey.CONFIGKEY_MP3_PATH)).contains("qqmusic/song")));
        File folder = new File(Environment.getExternalStorageDirectory(), "qqmusic/song");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "晚风.wav"))) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RoomTestSupport.started(BGMListActivity.class);
        RoomTestSupport.menuItem(room, R.id.tv_bgm_room).performClick();
        Intent asked = RoomTestSupport.started(BGMListActivity.class);
        assertNotNull("the music entry opens the local music", asked);
        music = Robolectric.buildActivity(BGMListActivity.class, asked).setup();
        BGMListActivity screen = music.get();

        // 扫描本地歌曲: the local page lists the song
        screen.findViewById(R.id.rl_top_right_icon).performClick();
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.rl_location).performClick();
        BGMLocationListFragment local = null;
        BGMSongListFragment lists = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            local = f instanceof BGMLocationListFragment ? (BGMLocationListFragment) f : local;
            lists = f instanceof BGMSongListFragment ? (BGMSongListFragment) f : lists;
        }
        assertNotNull(local);
        assertNotNull(lists);
        View localPage = local.getView();
        assertTrue("the scan finds the song", GroupTestSupport.shows(localPage, "晚风.wav"));

        // its folder button: into the list 全部, whose page then shows it
        PopupWindow before = RoomTestSupport.latestPopup();
        RoomTestSupport.row(GroupTestSupport.text(localPage, "晚风.wav")).findViewById(R.id.local_music_folder).performClick();
        assertTrue("the pop offers the lists", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.popupShows("全部")));
        GroupTestSupport.text(RoomTestSupport.latestPopup().getContentView(), "全部").performClick();
        View listPage = pageShowing(lists, PlayListFragment.class, "晚风.wav");

        // a tap on it plays it in the room
        RoomTestSupport.row(GroupTestSupport.text(listPage, "晚风.wav")).performClick();
        TextView playing = lists.getView().findViewById(R.id.tv_name_song);
        assertTrue("the page shows it playing", HostSupport.waitFor(() -> "晚风.wav".equals(playing.getText().toString())));
    }
}
