package com.brarofen.chatroom.pop.minigame;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.RoomPanelsEndpoints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The room games (BaseRoomGameChoosePop, the room menu's 房间玩法, shown to the host of a party room, typeid 30): a game
 * without a number starts from its row; the bomb takes its number in BaseRoomGameBombInputPop, within its range.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomGameChoosePopTest extends RoomTestSupport.RoomTest {
    private State.Room room;

    /** The signed-in user's own party room, entered; its menu's 房间玩法 tapped: the games pop, listing both games. */
    private View openGames() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        room = state.addRoom(30, "游戏派对", me);
        Activity screen = RoomTestSupport.enter(room);
        // the menu is made from the room's details (BaseRoomSetPop): they have arrived once the room shows its title
        assertTrue("the room shows its title", GroupTestSupport.shows(screen, "游戏派对"));
        RoomTestSupport.menuItem(screen, R.id.tv_room_game).performClick();
        assertTrue("the games pop opens", HostSupport.waitFor(() -> {
            PopupWindow p = RoomTestSupport.latestPopup();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.tvCancel) != null;
        }));
        View games = RoomTestSupport.latestPopup().getContentView();
        assertTrue("it lists the bomb", GroupTestSupport.shows(games, "开心炸弹"));
        assertTrue("and truth or dare", GroupTestSupport.shows(games, "真心话大冒险"));
        return games;
    }

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }

    @Test
    public void theHostStartsAGameFromItsRow() {
        View games = openGames();
        PopupWindow pop = RoomTestSupport.latestPopup();
        RoomTestSupport.tap(RoomTestSupport.row(GroupTestSupport.text(games, "真心话大冒险")));
        assertTrue("the server starts it in the room", HostSupport.waitFor(() -> RoomPanelsEndpoints.roomGame(server.state(), room.cid) != null));
        assertArrayEquals(new int[]{2, 0}, RoomPanelsEndpoints.roomGame(server.state(), room.cid));
        assertTrue("the pop closes", HostSupport.waitFor(() -> !pop.isShowing()));
    }

    @Test
    public void theBombTakesANumberInItsRange() {
        View games = openGames();
        PopupWindow chooser = RoomTestSupport.latestPopup();
        View bombRow = RoomTestSupport.row(GroupTestSupport.text(games, "开心炸弹"));
        RoomTestSupport.tap(bombRow.findViewById(R.id.ivGameNext));
        assertTrue("the number pop opens", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != chooser
                && RoomTestSupport.latestPopup().getContentView().findViewById(R.id.etInput) != null));
        PopupWindow input = RoomTestSupport.latestPopup();
        EditText number = input.getContentView().findViewById(R.id.etInput);
        assertTrue("it tells the range", number.getHint().toString().contains("最小1，最大100"));

        number.setText("500");
        RoomTestSupport.tap(input.getContentView().findViewById(R.id.tvConfirm));
        assertTrue("out of range is refused", HostSupport.waitFor(() -> toastSays("请输入1到100之间的数字")));
        assertNull(RoomPanelsEndpoints.roomGame(server.state(), room.cid));

        number.setText("42");
        RoomTestSupport.tap(input.getContentView().findViewById(R.id.tvConfirm));
        assertTrue("the bomb starts with its number", HostSupport.waitFor(() -> RoomPanelsEndpoints.roomGame(server.state(), room.cid) != null));
        assertArrayEquals(new int[]{1, 42}, RoomPanelsEndpoints.roomGame(server.state(), room.cid));
        assertTrue("both pops close", HostSupport.waitFor(() -> !input.isShowing() && !chooser.isShowing()));
    }
}
