package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Leaving a room (LeaveRoomUtils, as the room list and float window call it when the user goes
 * elsewhere): the room socket gets "setwheat" (down from the seat) and, for a team, "setfleet" for a
 * member or "publishOper" (dissolve) for a leader, built from the room state stored in MMKV.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveRoomUtilsTest {
    private final List<RoomSocketEvent> sent = new ArrayList<>();

    @Subscribe
    public void onSocketEvent(RoomSocketEvent event) {
        sent.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
        MmkvDataUtils mmkv = MmkvDataUtils.getInstance();
        mmkv.writeInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID, 1001);
        mmkv.writeInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, 7);
        mmkv.writeInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE, 0);
        mmkv.writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, true);
        mmkv.writeInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, 55);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void memberLeavesSeatAndTeam() throws Exception {
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, false);

        LeaveRoomUtils.leaveRoomDownWeat(300, 7);

        assertEquals(2, sent.size());
        assertEquals(RoomSocketEvent.MESSAGE, sent.get(0).type);
        assertEquals("setwheat", sent.get(0).obj1);
        JSONObject seat = (JSONObject) sent.get(0).obj2;
        assertEquals(1001, seat.getInt("uid"));
        assertEquals(300, seat.getInt("cid"));
        assertEquals(-1, seat.getInt("type"));
        assertEquals(7, seat.getInt("typeid"));

        assertEquals("setfleet", sent.get(1).obj1);
        JSONObject team = (JSONObject) sent.get(1).obj2;
        assertEquals(55, team.getInt("fid"));
        assertEquals(1001, team.getInt("uid"));
        assertEquals(-1, team.getInt("type"));
        assertEquals(2, team.getInt("position"));
    }

    @Test
    public void leaderOutsideRoom10DissolvesTheTeam() throws Exception {
        MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, true);

        LeaveRoomUtils.leaveRoomDownWeat(300, 7);

        assertEquals(2, sent.size());
        assertEquals("publishOper", sent.get(1).obj1);
        JSONObject oper = (JSONObject) sent.get(1).obj2;
        assertEquals(55, oper.getInt("fid"));
        assertEquals(2, oper.getInt("operation"));
    }
}
