package com.brarofen.chatroom.pop;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.seatview.Type58SeatView;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;
import stubserver.parts.RoomPkEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The end of a team PK (BasePkCountDownChoicePop): the host of a PK room (typeid 58, Type58SeatView) taps his end
 * button and picks when the PK ends; the server keeps it (chatroom.pk/endV2) and tells the room the count-down over
 * its socket, which the seats show in place of the end button.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PkCountDownChoicePopTest extends RoomTestSupport.RoomTest {

    @Test
    public void theHostEndsThePkAfterACountDown() {
        State state = server.state();
        int me = RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(58, "PK大战", me);
        BaseSeatView seats = RoomTestSupport.seats(RoomTestSupport.enterOnSocket(room));
        assertTrue(seats instanceof Type58SeatView);
        TextView end = seats.findViewById(R.id.tvChoiceCountDown);
        TextView countdown = seats.findViewById(R.id.tvCountDownShow);
        assertTrue("the host sees the end button", HostSupport.waitFor(() -> end.getVisibility() == View.VISIBLE));
        assertNull(RoomPkEndpoints.endsAt(state, room.cid));

        end.performClick();
        assertTrue("the choices show", HostSupport.waitFor(() -> {
            PopupWindow p = RoomTestSupport.latestPopup();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.recycler) != null;
        }));
        PopupWindow pop = RoomTestSupport.latestPopup();
        RecyclerView list = pop.getContentView().findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View thirty = list.getLayoutManager().findViewByPosition(1);
        assertEquals("30秒后", ((TextView) thirty.findViewById(R.id.tvTitle)).getText().toString());
        thirty.performClick();

        long now = System.currentTimeMillis() / 1000;
        assertTrue("the server keeps the end", HostSupport.waitFor(() -> RoomPkEndpoints.endsAt(state, room.cid) != null));
        long at = RoomPkEndpoints.endsAt(state, room.cid);
        assertTrue(at >= now + 29 && at <= now + 31);
        assertTrue("the room counts down", HostSupport.waitFor(() -> countdown.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, end.getVisibility());
        assertTrue(countdown.getText().toString().endsWith("s"));
        assertTrue(!pop.isShowing());
    }
}
