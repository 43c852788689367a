package com.brarofen.android.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.dialog.SharedChatRoomPop;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import razerdp.basepopup.BasePopupWindow;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A room's share board (SharedChatRoomPop, as the room's top bar shows it to its owner): the pencil opens the edit
 * screen, which saves the new card (share/addShareRoom), closes, and the board shows the new title.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareEditChatRoomActivityTest {
    @ClassRule
    public static final GroupTestSupport.Server server = new GroupTestSupport.Server();

    @Before
    public void device() {
        GroupTestSupport.device();
    }

    @Test
    public void theOwnerRenamesTheRoomsShareCard() {
        GroupTestSupport.signIn(server.state(), "13700137123");
        State.Room room = server.state().addRoom(1, "深夜电台", MmkvDataUtils.getInstance().readInt("currentUid"));
        Activity roomScreen = Robolectric.buildActivity(Activity.class).setup().get();
        BasePopupWindow board = new SharedChatRoomPop.Builder(roomScreen).setRoomCid(room.cid).setTitle("深夜电台")
                .setCoverDescText("一起听歌").create();
        board.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        board.findViewById(R.id.iv_share_room_edit).performClick();

        Activity edit = GroupTestSupport.open(shadowOf(roomScreen).getNextStartedActivity());
        assertTrue(edit instanceof ShareEditChatRoomActivity);
        EditText name = edit.findViewById(R.id.et_room_name);
        assertEquals("深夜电台", name.getText().toString());
        name.setText("周末电台");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue("share/addShareRoom saved it", HostSupport.waitFor(edit::isFinishing));
        assertEquals("周末电台", ((TextView) board.findViewById(R.id.tv_share_room_name)).getText().toString());
    }
}
