package com.brarofen.chatroom.pop;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.game.GameTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.host.ServerTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A web game's page opens the settings of the player's own song room (WebViewGameInteraction call 26/11 ->
 * BaseRoomIconSettingPop): it shows the room's title and the server's note, and 确定 renames the room on the server
 * (a title of more than 15 characters is refused before it is sent); a player with no song room gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomIconSettingPopTest extends ServerTestSupport {

    private static final String OPEN = "{\"type\":26,\"subType\":11,\"backType\":\"roomSkin\",\"params\":\"{}\"}";

    @After
    public void leaveGame() {
        PopupWindow pop = RoomTestSupport.latestPopup();
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        GameTestSupport.leaveGame();
    }

    private static View settings() {
        View[] title = new View[1];
        assertTrue("the settings open", HostSupport.waitFor(() -> (title[0] = HostSupport.findInWindows(R.id.et_room_title)) != null));
        return title[0].getRootView();
    }

    /** Whether the latest toast (BaseToastUtils shows its own view) says this. */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && GroupTestSupport.showsNow(toast.getView(), text);
    }

    @Test
    public void theGameRenamesThePlayersSongRoom() {
        GroupTestSupport.device();
        State state = server.state();
        WebView game = GameTestSupport.openGamePage(state, GameTestSupport.newGameRoom(state));

        // a player with no song room gets no settings
        GameTestSupport.bridge(game).cocosWebCallNative(OPEN);
        GroupTestSupport.idle();
        assertTrue("he is told", HostSupport.waitFor(() -> toastSays("房间设置信息获取失败")));
        assertTrue("and gets no settings", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.et_room_title) == null));

        State.Room room;
        synchronized (state) {
            room = state.addRoom(5, "我的歌房", MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0));
        }
        GameTestSupport.bridge(game).cocosWebCallNative(OPEN);
        GroupTestSupport.idle();
        View pop = settings();
        EditText title = pop.findViewById(R.id.et_room_title);
        assertTrue("the room's title arrives", HostSupport.waitFor(() -> "我的歌房".equals(title.getText().toString())));
        assertEquals("房间图标用房主头像，标题不超过15个字",
                ((TextView) pop.findViewById(R.id.tv_setting_desp)).getText().toString());

        // more than 15 characters: refused before it is sent
        title.setText("一二三四五六七八九十一二三四五六");
        pop.findViewById(R.id.tv_queding).performClick();
        GroupTestSupport.idle();
        assertTrue(toastSays("房间标题不能超过15个字"));
        assertEquals("我的歌房", room.title);

        title.setText(" 周末歌会 ");
        pop.findViewById(R.id.tv_queding).performClick();
        assertTrue("the server renames the room", HostSupport.waitFor(() -> "周末歌会".equals(room.title)));
        assertTrue("the settings close", HostSupport.waitFor(() -> HostSupport.findInWindows(R.id.et_room_title) == null));
    }
}
