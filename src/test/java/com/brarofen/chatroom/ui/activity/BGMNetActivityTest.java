package com.brarofen.chatroom.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.RoomMusicEndpoints;

import static org.junit.Assert.assertTrue;

/**
 * The room's net music library (BGMNetActivity): in a room whose details say it plays from the net library
 * (bgm_switch), the room menu entry 背景音乐 of its owner (its host) opens it (RoomTestSupport.openNetMusic); its tabs
 * are the library's kinds and the first kind's songs are listed, as the server keeps them; a song's 添加到歌单 puts it
 * into the list the user picks, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class BGMNetActivityTest extends RoomTestSupport.RoomTest {

    @Test
    public void theHostsMusicEntryOpensTheNetLibrary() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        BGMNetActivity music = RoomTestSupport.openNetMusic(state, me);
        assertTrue("the library's kinds are its tabs", GroupTestSupport.shows(music, "轻音乐"));
        View decor = music.getWindow().getDecorView();
        assertTrue("the first kind's songs are listed", GroupTestSupport.shows(decor, "月下狼嚎"));

        // 添加到歌单: the song goes into the list the user picks in the pop
        PopupWindow before = RoomTestSupport.latestPopup();
        RoomTestSupport.row(GroupTestSupport.text(decor, "月下狼嚎")).findViewById(R.id.ivAddSongToList).performClick();
        assertTrue("the pop offers the user's list", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.popupShows("我喜欢的音乐")));
        RoomTestSupport.row(GroupTestSupport.text(RoomTestSupport.latestPopup().getContentView(), "我喜欢的音乐")).performClick();
        assertTrue("the server keeps the song in his list",
                HostSupport.waitFor(() -> RoomMusicEndpoints.songsInList(state, me).contains("102")));
    }
}
