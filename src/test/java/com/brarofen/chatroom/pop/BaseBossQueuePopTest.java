package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;
import stubserver.parts.RoomSeatEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A radio room's (typeid 19) 麦序 button opens its mic queue (BaseBossQueuePop): a guest who applied (上麦, "setorder"
 * over the room's socket) finds himself first in the queue the socket sent back (typeid 5), and its 离开排队 takes him
 * out of the server's queue ("setorder" -1), which the button's count then shows.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BaseBossQueuePopTest extends RoomTestSupport.RoomTest {

    @Test
    public void anApplicantFindsHimselfInTheQueueAndLeavesItFromThePop() {
        State state = server.state();
        int guest = RoomTestSupport.signInAsGuest(state);
        State.Room radio = state.addRoom(19, "午夜电台", RoomTestSupport.room(state, "闲聊小屋").ownerUid);
        Activity screen = RoomTestSupport.enterOnSocket(radio);
        RoomTestSupport.seats(screen);
        TextView count = screen.findViewById(R.id.tv_maixu);
        assertEquals("a radio room offers its mic queue", View.VISIBLE, screen.findViewById(R.id.rl_maixu).getVisibility());

        View apply = screen.findViewById(R.id.rl_apply_wheat);
        assertTrue("a guest off the seats is offered 上麦", HostSupport.waitFor(apply::isShown));
        RoomTestSupport.tap(apply);
        assertTrue("the server queued him", HostSupport.waitFor(() -> "麦序(1)".equals(count.getText().toString())));

        RoomTestSupport.tap(screen.findViewById(R.id.rl_maixu));
        assertTrue("the pop shows him first in the queue", HostSupport.waitFor(() -> RoomTestSupport.popupShows("排序：0")));
        PopupWindow pop = RoomTestSupport.latestPopup();
        assertEquals("it lists the one in the queue", 1,
                ((RecyclerView) pop.getContentView().findViewById(R.id.rv_recyclerview)).getAdapter().getItemCount());
        pop.getContentView().findViewById(R.id.tv_leave_queue).performClick(); // 离开排队

        assertTrue("the server's queue is empty again", HostSupport.waitFor(() -> "麦序".equals(count.getText().toString())));
        assertTrue(RoomSeatEndpoints.queueList(state, radio).isEmpty());
        assertTrue("and the pop is gone", !pop.isShowing());
    }
}
