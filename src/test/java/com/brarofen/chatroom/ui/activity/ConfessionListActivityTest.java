package com.brarofen.chatroom.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.RoomTestSupport;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.parts.RoomEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The room's confession wall: the top bar's confession entry (RoomTopBtnView.startConfessionActivity) opens
 * ConfessionListActivity for the room, which shows the confessions said in it (Teacher/getConfessionList), with
 * who confessed to whom.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfessionListActivityTest extends RoomTestSupport.RoomTest {

    @Test
    public void theWallShowsTheRoomsConfessions() {
        State state = server.state();
        Activity room = RoomTestSupport.enterAsGuest(state);
        State.Room cid = RoomTestSupport.room(state, "闲聊小屋");
        int me = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        RoomEndpoints.confess(state, cid.cid, cid.ownerUid, me, "今晚一起唱歌吧", 24);

        room.findViewById(R.id.flConfession).performClick();

        Intent wall = RoomTestSupport.started(ConfessionListActivity.class);
        assertNotNull("the confession wall opens", wall);
        assertEquals(cid.cid, wall.getIntExtra("cid", 0));
        Activity screen = GroupTestSupport.open(wall);
        assertTrue("it shows the confession", GroupTestSupport.shows(screen, "今晚一起唱歌吧"));
        assertTrue("and who made it", GroupTestSupport.showsNow(screen, "小狼"));
    }
}
