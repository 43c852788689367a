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
import com.brarofen.host.ServerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import razerdp.basepopup.BasePopupWindow;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A room's share board (SharedChatRoomPop, as the room's top bar shows it to its owner): the pencil opens the edit
 * screen, which saves the new card (share/addShareRoom), closes, and the board shows the new title; a card without a
 * title is refused and the edit screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareEditChatRoomActivityTest extends ServerTestSupport {
    @Before
    public void device() {
        GroupTestSupport.device();
    }

    /** The room's share board, as the room's top bar shows it to the signed-in owner. */
    private BasePopupWindow board;

    /** Shows the board of a new room of the signed-in owner and opens the edit screen with its pencil. */
    private Activity openEdit(String phone, String title) {
        GroupTestSupport.signIn(server.state(), phone);
        State.Room room = server.state().addRoom(1, title, MmkvDataUtils.getInstance().readInt("currentUid"));
        Activity roomScreen = Robolectric.buildActivity(Activity.class).setup().get();
        board = new SharedChatRoomPop.Builder(roomScreen).setRoomCid(room.cid).setTitle(title)
                .setCoverDescText("一起听歌").create();
        board.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        board.findViewById(R.id.iv_share_room_edit).performClick();
        return GroupTestSupport.open(shadowOf(roomScreen).getNextStartedActivity());
    }

    @Test
    public void theOwnerRenamesTheRoomsShareCard() {
        Activity edit = openEdit("13700137123", "深夜电台");
        assertTrue(edit instanceof ShareEditChatRoomActivity);
        EditText name = edit.findViewById(R.id.et_room_name);
        assertEquals("深夜电台", name.getText().toString());
        name.setText("周末电台");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue("share/addShareRoom saved it", HostSupport.waitFor(edit::isFinishing));
        assertEquals("周末电台", ((TextView) board.findViewById(R.id.tv_share_room_name)).getText().toString());
    }

    @Test
    public void aCardWithoutATitleIsRefusedAndTheEditStays() {
        Activity edit = openEdit("13700137124", "午后茶话");
        ((EditText) edit.findViewById(R.id.et_room_name)).setText("  ");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue("the server's refusal is shown", HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "请输入分享标题")));
        assertFalse("the edit stays for another try", edit.isFinishing());
        assertEquals("午后茶话", ((TextView) board.findViewById(R.id.tv_share_room_name)).getText().toString());
    }
}
