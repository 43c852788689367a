package com.brarofen.chatroom.pop.bgm;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.RoomMusicEndpoints;

import static org.junit.Assert.assertTrue;

/**
 * The net music library's pops (BGMNetActivity, from the room menu's 背景音乐): on the first visit the tag pop
 * (BaseNetBgmTagPop) offers the library's tags, and the ones picked are kept by the server as the user's; the 我的歌单
 * page's list button opens the manage pop (BaseBgmCommonManagePop, MY_SONG_ORD_MANAGE), whose 新建歌单 opens
 * BaseBgmAddOrderPop: the name typed there becomes a song list the server keeps, shown as a new tab of the page.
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
}
