package com.brarofen.chatroom.pop.bgm;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.activity.BGMNetActivity;
import com.brarofen.chatroom.ui.activity.EditNetBGMSongListActivity;
import com.brarofen.chatroom.ui.activity.ReNameBGMSongListActivity;
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager;
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp;
import com.brarofen.chatroom.views.VerticalSeekBar;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.RoomMusicEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The net music library's pops (BGMNetActivity, from the room menu's 背景音乐): on the first visit the tag pop
 * (BaseNetBgmTagPop) offers the library's tags, and the ones picked are kept by the server as the user's; the 我的歌单
 * page's list button opens the manage pop (BaseBgmCommonManagePop, MY_SONG_ORD_MANAGE), whose 新建歌单 opens
 * BaseBgmAddOrderPop: the name typed there becomes a song list the server keeps, shown as a new tab of the page. Once
 * a song of the 推荐 page plays, the library's play-list button opens the play list (BaseNetBgmPlayListPop): the
 * page's songs, the playing one marked; a song tapped there plays, with its address from the server. Its volume
 * button opens the music volume slider (BaseBGMVoicePop): the level slid to is kept and shown again next time. In
 * the list editor (EditNetBGMSongListActivity, from the manage pop's 编辑), a list's actions pop (BaseEditItemSongPop)
 * renames it on the server through its 重命名 (ReNameBGMSongListActivity); the default list keeps its name.
 */
@RunWith(RobolectricTestRunner.class)
public class BgmNetPopsTest extends RoomTestSupport.RoomTest {
    @After
    @Override
    public void leaveTheRoom() {
        super.leaveTheRoom();
        // the library's tag pop shows by itself only on a first visit: the next test visits anew
        MmkvDataUtils.getInstance().removeValueForKey(MmkvRoomConfigKey.MMKV_ROOM_BGM_TAG_SELF_SHOW);
    }

    @Test
    public void theTagsPickedInTheFirstVisitsTagPopAreKept() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        MmkvDataUtils.getInstance().removeValueForKey(MmkvRoomConfigKey.MMKV_ROOM_BGM_TAG_SELF_SHOW);
        RoomTestSupport.openNetMusic(state, me);
        assertTrue("the tag pop offers the library's tags", HostSupport.waitFor(() -> RoomTestSupport.popupShows("古风")));
        View tags = RoomTestSupport.latestPopup().getContentView();
        GroupTestSupport.text(tags, "古风").performClick();
        GroupTestSupport.text(tags, "流行").performClick();
        tags.findViewById(R.id.tv_creat).performClick();
        assertTrue("the server keeps the tags picked",
                HostSupport.waitFor(() -> RoomMusicEndpoints.likedTags(state, me).equals(Set.of(12, 11))));
    }

    @Test
    public void aNewSongListIsKeptAndShownAsATab() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        View decor = RoomTestSupport.openNetMusic(state, me).getWindow().getDecorView();

        GroupTestSupport.text(decor, "我的歌单").performClick();
        assertTrue("the page shows the user's list", GroupTestSupport.shows(decor, "我喜欢的音乐"));
        PopupWindow before = RoomTestSupport.latestPopup();
        decor.findViewById(R.id.rlSongListIcon).performClick();
        assertTrue("the manage pop offers 新建歌单", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.popupShows("新建歌单")));
        PopupWindow manage = RoomTestSupport.latestPopup();
        manage.getContentView().findViewById(R.id.rl_newlist).performClick();
        assertTrue("the new-list pop opens", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != manage
                && RoomTestSupport.popupShows("创建")));
        View add = RoomTestSupport.latestPopup().getContentView();
        ((EditText) add.findViewById(R.id.et_edit)).setText("开黑歌单");
        add.findViewById(R.id.tv_creat).performClick();

        assertTrue("the server keeps the new list",
                HostSupport.waitFor(() -> RoomMusicEndpoints.playlists(state, me).contains("开黑歌单")));
        assertTrue("the page shows it as a tab", GroupTestSupport.shows(decor, "开黑歌单"));
    }

    @Test
    public void thePlayListPopListsThePagesSongsAndPlaysTheOneTapped() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        BGMNetActivity music = RoomTestSupport.openNetMusic(state, me);
        View decor = music.getWindow().getDecorView();
        assertTrue("the first kind's songs are listed", GroupTestSupport.shows(decor, "晴天的风"));
        RoomTestSupport.row(GroupTestSupport.text(decor, "晴天的风")).performClick();
        assertTrue("it plays", HostSupport.waitFor(() -> playing("101")));

        PopupWindow before = RoomTestSupport.latestPopup();
        decor.findViewById(R.id.rl_play_list).performClick();
        assertTrue("the play list opens", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.popupShows("首歌)")));
        PopupWindow list = RoomTestSupport.latestPopup();
        View songs = list.getContentView();
        int count = BGMNetPlayManager.getInstance().getCurrentPlayList().size();
        assertTrue("it counts the page's songs", GroupTestSupport.shows(songs, "(" + count + "首歌)"));
        assertTrue("the page's songs are its rows", GroupTestSupport.lists(songs, count));
        assertEquals("the playing song is marked", View.VISIBLE,
                RoomTestSupport.row(GroupTestSupport.text(songs, "晴天的风")).findViewById(R.id.ivSongPlaying).getVisibility());

        View next = RoomTestSupport.row(GroupTestSupport.text(songs, "月下狼嚎"));
        next.performClick();
        assertTrue("the song tapped plays", HostSupport.waitFor(() -> playing("102")));
        assertTrue("and is marked", HostSupport.waitFor(() -> next.findViewById(R.id.ivSongPlaying).getVisibility() == View.VISIBLE));
        list.dismiss();
    }

    @Test
    public void aSongPlayedToItsEndGoesOnToTheListsNext() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        BGMNetActivity music = RoomTestSupport.openNetMusic(state, me);
        View decor = music.getWindow().getDecorView();
        assertTrue("the first kind's songs are listed", GroupTestSupport.shows(decor, "晴天的风"));
        RoomTestSupport.row(GroupTestSupport.text(decor, "晴天的风")).performClick();
        assertTrue("it plays", HostSupport.waitFor(() -> playing("101")));
        // its music (the server's stand-in, a few seconds long) ends: the room plays the page's next song
        assertTrue("at its end the next song plays", HostSupport.waitFor(() -> playing("102")));
    }

    private static boolean playing(String songCode) {
        BgmNetSongsResp song = BGMNetPlayManager.getInstance().getCurrentSong();
        return song != null && songCode.equals(song.getSong_code());
    }

    @Test
    public void theVolumeSlidToIsKeptForTheNextTime() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        View decor = RoomTestSupport.openNetMusic(state, me).getWindow().getDecorView();
        MmkvDataUtils.getInstance().removeValueForKey("AudioVolume"); // no level kept yet on this device
        try {
            VerticalSeekBar slider = volumeSlider(decor);
            assertEquals("a first slider starts at 70", 70, slider.getProgress());
            slide(slider, slider.getHeight());
            assertEquals("slid to the bottom", 0, slider.getProgress());
            RoomTestSupport.latestPopup().dismiss();

            assertEquals("the next slider shows the level kept", 0, volumeSlider(decor).getProgress());
        } finally {
            MmkvDataUtils.getInstance().removeValueForKey("AudioVolume");
        }
    }

    /**
     * The volume button's slider, once its pop is shown and laid out. The button takes no second tap soon after the
     * last (NoDoubleClickListener): it is tapped again until a new pop opens.
     */
    private static VerticalSeekBar volumeSlider(View decor) {
        PopupWindow before = RoomTestSupport.latestPopup();
        View button = decor.findViewById(R.id.rl_voice);
        assertTrue("the volume pop opens", HostSupport.waitFor(() -> {
            if (RoomTestSupport.latestPopup() == before) {
                button.performClick();
            }
            return RoomTestSupport.latestPopup() != before && RoomTestSupport.latestPopup().isShowing();
        }));
        View pop = RoomTestSupport.latestPopup().getContentView();
        assertTrue("its slider is laid out", HostSupport.waitFor(() -> pop.findViewById(R.id.seekBar).getHeight() > 0));
        return pop.findViewById(R.id.seekBar);
    }

    /** A finger put on the slider at this height and lifted. */
    private static void slide(View slider, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, slider.getWidth() / 2f, y, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * The list editor (from the 我的歌单 page's manage pop) opened on a list's actions pop, whose 重命名 starts the rename
     * screen: that screen, set up. The editor and the screen are kept in {@code opened}.
     */
    private Activity renameScreen(BGMNetActivity music, String list) {
        View decor = music.getWindow().getDecorView();
        GroupTestSupport.text(decor, "我的歌单").performClick();
        assertTrue("the page shows the user's list", GroupTestSupport.shows(decor, "我喜欢的音乐"));
        PopupWindow before = RoomTestSupport.latestPopup();
        decor.findViewById(R.id.rlSongListIcon).performClick();
        assertTrue("the manage pop offers 编辑", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.latestPopup().getContentView().findViewById(R.id.rl_edit) != null));
        RoomTestSupport.latestPopup().getContentView().findViewById(R.id.rl_edit).performClick();
        Intent asked = RoomTestSupport.started(EditNetBGMSongListActivity.class);
        assertNotNull("the list editor opens", asked);
        ActivityController<? extends Activity> editor = Robolectric.buildActivity(EditNetBGMSongListActivity.class, asked).setup();
        opened.add(editor);
        View lists = editor.get().getWindow().getDecorView();
        assertTrue("it lists the list", GroupTestSupport.shows(lists, list));

        PopupWindow menu = RoomTestSupport.latestPopup();
        RoomTestSupport.row(GroupTestSupport.text(lists, list)).findViewById(R.id.rl_edit).performClick();
        assertTrue("the list's actions pop offers 重命名", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != menu
                && RoomTestSupport.popupShows("重命名")));
        GroupTestSupport.text(RoomTestSupport.latestPopup().getContentView(), "重命名").performClick();
        Intent rename = RoomTestSupport.started(ReNameBGMSongListActivity.class);
        assertNotNull("the rename screen opens", rename);
        ActivityController<? extends Activity> naming = Robolectric.buildActivity(ReNameBGMSongListActivity.class, rename).setup();
        opened.add(naming);
        return naming.get();
    }

    /** The screens a test built, ended after it (the editor and the rename screen leave the event bus as they end). */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void endTheScreens() {
        for (ActivityController<? extends Activity> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    @Test
    public void aListRenamedFromItsActionsPopIsRenamedOnTheServer() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        RoomMusicEndpoints.makeList(state, me, "跑步歌单");
        Activity naming = renameScreen(RoomTestSupport.openNetMusic(state, me), "跑步歌单");

        ((EditText) naming.findViewById(R.id.et_text)).setText("夜跑");
        naming.findViewById(R.id.tv_submit).performClick();
        assertTrue("the rename screen closes", HostSupport.waitFor(naming::isFinishing));
        assertTrue("the server keeps the new name", RoomMusicEndpoints.playlists(state, me).contains("夜跑"));
        assertFalse("not the old one", RoomMusicEndpoints.playlists(state, me).contains("跑步歌单"));
        View lists = opened.get(0).get().getWindow().getDecorView();
        assertTrue("the editor lists it under its new name", HostSupport.waitFor(() -> GroupTestSupport.showsNow(lists, "夜跑")));
    }

    @Test
    public void theDefaultListKeepsItsName() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        Activity naming = renameScreen(RoomTestSupport.openNetMusic(state, me), "我喜欢的音乐");

        ((EditText) naming.findViewById(R.id.et_text)).setText("最爱");
        naming.findViewById(R.id.tv_submit).performClick();
        assertTrue("the server says why", HostSupport.waitFor(() -> toastSays("默认歌单不能重命名")));
        assertFalse("the rename screen stays", naming.isFinishing());
        assertTrue(RoomMusicEndpoints.playlists(state, me).contains("我喜欢的音乐"));
        assertFalse(RoomMusicEndpoints.playlists(state, me).contains("最爱"));
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }
}
