package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.android.widget.SwitchButton;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.parts.GiftPlayEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The room menu's 屏蔽礼物设置 (BaseRoomSetPop, shown to the room's salary manager, whom the room's details name: its
 * owner) opens BlockGiftSettingPop with the room's gift-animation blocking from the server; 确定 saves the switch, and
 * once the day's changes are used up the pop no longer lets it be saved. A guest's menu does not offer it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockGiftSettingPopTest extends RoomTestSupport.RoomTest {

    /** Whether the latest toast says this (the app's Toaster puts its text into a view of its own). */
    private static boolean toastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && GroupTestSupport.showsNow(toast.getView(), text));
    }

    /** Opens the pop from the room menu and waits for the server's setting in it. */
    private static View openPop(Activity screen) {
        RoomTestSupport.menuItem(screen, R.id.tv_close_gift_salarymanage).performClick();
        assertTrue("the blocking pop opens with the server's setting", HostSupport.waitFor(() -> {
            PopupWindow p = RoomTestSupport.latestPopup();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.swbOriginal) != null
                    && ((TextView) p.getContentView().findViewById(R.id.tvTips)).getText().length() > 0;
        }));
        return RoomTestSupport.latestPopup().getContentView();
    }

    @Test
    public void theOwnerBlocksTheGiftAnimationsUntilTheDaysChangesAreUsed() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(0, "阿月的小屋", me);
        Activity screen = RoomTestSupport.enter(room);

        View pop = openPop(screen);
        SwitchButton original = pop.findViewById(R.id.swbOriginal);
        assertFalse("the animations play at first", original.isChecked());
        assertEquals("尚未修改过", ((TextView) pop.findViewById(R.id.tvTime)).getText().toString());
        original.setChecked(true);
        ShadowToast.reset();
        pop.findViewById(R.id.tvSure).performClick();
        assertTrue("the server takes the setting", HostSupport.waitFor(() -> toastSays("设置成功")));
        assertEquals("the room's original animations are blocked", 1, GiftPlayEndpoints.blocking(state, room.cid));

        pop = openPop(screen);
        assertTrue("opened again, the switch shows the blocking", ((SwitchButton) pop.findViewById(R.id.swbOriginal)).isChecked());
        assertTrue(((TextView) pop.findViewById(R.id.tvTime)).getText().toString().startsWith("上次修改："));
        for (int checked = 0; checked < 2; checked++) {  // the day's two other changes
            ((SwitchButton) pop.findViewById(R.id.swbOriginal)).setChecked(checked == 1);
            ShadowToast.reset();
            pop.findViewById(R.id.tvSure).performClick();
            assertTrue(HostSupport.waitFor(() -> toastSays("设置成功")));
            pop = openPop(screen);
        }
        assertEquals(1, GiftPlayEndpoints.blocking(state, room.cid));
        assertFalse("with no change left today, 确定 is off", pop.findViewById(R.id.tvSure).isEnabled());
    }

    @Test
    public void aGuestsMenuDoesNotOfferIt() {
        Activity screen = RoomTestSupport.enterAsGuest(server.state());
        RoomTestSupport.menuItem(screen, R.id.tv_shared_room);
        assertNotEquals("only the room's salary manager sees 屏蔽礼物设置", View.VISIBLE,
                RoomTestSupport.latestPopup().getContentView().findViewById(R.id.tv_close_gift_salarymanage).getVisibility());
    }
}
