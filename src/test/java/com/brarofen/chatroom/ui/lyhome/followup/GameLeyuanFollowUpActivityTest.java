package com.brarofen.chatroom.ui.lyhome.followup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;
import com.brarofen.game.GameTestSupport;
import com.brarofen.game.ui.GameWebActivity;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.GameEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The leyuan room hall (GameLeyuanFollowUpActivity; the chat-room service's startGameLeyuanFollowUpActivity opens it):
 * its tabs (RoomHallFollowUpFragment) are the kinds of room the server has, each tab lists that kind's rooms
 * (RoomHallFollowUpListFragment), and a game table's row takes the user to its game at that table; the search pop
 * (SearchFollowUpRoomPop) finds a room by its number and enters it the same way, or says that none has it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLeyuanFollowUpActivityTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @After
    public void leaveGame() {
        GameTestSupport.leaveGame();
    }

    /** A user who passed the real-name check before opens the hall as the chat-room service does. */
    private static Activity openHall(State state) {
        GroupTestSupport.signIn(state, "13700137880");
        MmkvDataUtils.getInstance().writeBoolean("game_user_verified", true);
        RoomTestSupport.started(GameLeyuanFollowUpActivity.class);
        ARouterUtil.navigationChatRoomService().startGameLeyuanFollowUpActivity();
        Intent asked = RoomTestSupport.started(GameLeyuanFollowUpActivity.class);
        assertNotNull("the hall opens", asked);
        return GroupTestSupport.open(asked);
    }

    /** The game screen the entry started: at the table of this room, where the server seated the user. */
    private static void enteredTheGameAt(State state, int fid) {
        Intent started = GameTestSupport.started(GameWebActivity.class);
        JoinGameBean table = (JoinGameBean) started.getSerializableExtra("joinInRoomBean");
        assertEquals(fid, table.getFid());
        int me = MmkvDataUtils.getInstance().readInt("currentUid");
        assertTrue("the server seated him at the table", GameEndpoints.playersAt(state, fid).contains(me));
    }

    @Test
    public void aTablesRowInItsKindsTabEntersItsGame() {
        State state = server.state();
        int fid = state.addRoom(3, "大厅里的桌", state.users.keySet().iterator().next()).cid;
        Activity hall = openHall(state);
        View decor = hall.getWindow().getDecorView();
        assertTrue("the server's kinds of room are the tabs", GroupTestSupport.shows(decor, "狼人杀"));
        assertTrue(GroupTestSupport.showsNow(decor, "聊天"));

        GroupTestSupport.text(decor, "狼人杀").performClick();
        TextView row = GroupTestSupport.text(decor, "大厅里的桌");
        assertNotNull("the kind's tab lists the table", row);
        RoomTestSupport.row(row).performClick();
        enteredTheGameAt(state, fid);
    }

    @Test
    public void theSearchPopEntersTheRoomOfTheNumberOrSaysNoneHasIt() {
        State state = server.state();
        int fid = GameTestSupport.newGameRoom(state);
        Activity hall = openHall(state);

        PopupWindow before = RoomTestSupport.latestPopup();
        hall.findViewById(R.id.ivSearch).performClick();
        assertTrue("the search pop opens", HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != before
                && RoomTestSupport.latestPopup().isShowing()));
        View pop = RoomTestSupport.latestPopup().getContentView();
        ((EditText) pop.findViewById(R.id.etInput)).setText("999999");
        pop.findViewById(R.id.btnConfirm).performClick();
        assertTrue("no room has that number", HostSupport.waitFor(() -> toastSays("未找到房间~")));

        PopupWindow first = RoomTestSupport.latestPopup();
        hall.findViewById(R.id.ivSearch).performClick();
        assertTrue(HostSupport.waitFor(() -> RoomTestSupport.latestPopup() != first));
        View again = RoomTestSupport.latestPopup().getContentView();
        ((EditText) again.findViewById(R.id.etInput)).setText(String.valueOf(fid));
        again.findViewById(R.id.btnConfirm).performClick();
        enteredTheGameAt(state, fid);
    }

    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (ShadowToast.showedToast(text)
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }
}
