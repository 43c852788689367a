package com.brarofen.chatroom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.parts.RoomMusicEndpoints;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The room's net music library (BGMNetActivity): in a room whose details say it plays from the net library
 * (bgm_switch), the room menu entry 背景音乐 of its owner (its host) opens it (RoomTopBtnView.jumpToBGM); its tabs are the library's
 * kinds and the first kind's songs are listed, as the server keeps them; a song's 添加到歌单 puts it into the list the
 * user picks, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class BGMNetActivityTest extends RoomTestSupport.RoomTest {
    private ActivityController<BGMNetActivity> music;

    @After
    @Override
    public void leaveTheRoom() {
        // the library screen leaves the event bus when it ends
        if (music != null) {
            music.pause().stop().destroy();
        }
        super.leaveTheRoom();
    }

    @Test
    public void theHostsMusicEntryOpensTheNetLibrary() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(0, "我的小屋", me);
        RoomMusicEndpoints.setNetMusic(state, room.cid, true);
        Activity screen = RoomTestSupport.enter(room);

        RoomTestSupport.started(BGMNetActivity.class);
        RoomTestSupport.menuItem(screen, R.id.tv_bgm_room).performClick();
        Intent started = RoomTestSupport.started(BGMNetActivity.class);
        assertNotNull("the music entry opens the net library", started);

        music = Robolectric.buildActivity(BGMNetActivity.class, started).setup();
        assertTrue("the library's kinds are its tabs", GroupTestSupport.shows(music.get(), "轻音乐"));
        View decor = music.get().getWindow().getDecorView();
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
