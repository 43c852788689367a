package com.brarofen.chatroom.seatview;

import android.app.Activity;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A video room (typeid 29, Type29SeatView) opens on its stream (live/tvRoomInfo) and live state (live/getLiveState):
 * nobody streams on the stand-in, so its cover tells the room is not live, and no 视频房间信息获取初始化错误 pop asks
 * to leave. A match's room (is_match 1) reads its schedule (video/getGameState): the match has not begun.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomTest extends RoomTestSupport.RoomTest {

    @Test
    public void aVideoRoomOpensOnItsCover() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        State.Room room = state.addRoom(29, "赛事直播间", GroupTestSupport.user(state, "13800000001").uid);
        Activity screen = RoomTestSupport.enter(room);
        BaseSeatView seats = RoomTestSupport.seats(screen);
        assertEquals("Type29SeatView", seats.getClass().getSimpleName());
        TextView cover = seats.findViewById(R.id.tv_competition_event);
        assertTrue("the cover says the room is not live",
                HostSupport.waitFor(() -> "赛事直播间 暂未开播".equals(cover.getText().toString())));
        assertFalse("the stream is read", RoomTestSupport.popupShows("视频房间信息获取初始化错误"));
    }

    @Test
    public void aMatchRoomOpensOnItsSchedule() {
        State state = server.state();
        RoomTestSupport.signInAsGuest(state);
        // the seeded video room of a match (its details' is_match 1): its schedule, not its live state
        Activity screen = RoomTestSupport.enter(RoomTestSupport.room(state, "29号房·赛事直播"));
        TextView cover = RoomTestSupport.seats(screen).findViewById(R.id.tv_competition_event);
        assertTrue("the cover says the match has not begun",
                HostSupport.waitFor(() -> "29号房·赛事直播 比赛未开始".equals(cover.getText().toString())));
    }
}
