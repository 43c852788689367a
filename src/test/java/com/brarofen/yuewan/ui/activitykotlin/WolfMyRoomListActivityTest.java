package com.brarofen.yuewan.ui.activitykotlin;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import com.brarofen.yuewan.YuewanTestSupport;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的房间 (/yuewan/my_room_list): lists the game tables the signed-in user owns, not the others'. */
@RunWith(RobolectricTestRunner.class)
public class WolfMyRoomListActivityTest extends YuewanTestSupport {
    @Test
    public void listsTheTablesTheUserOwns() {
        State state = server.state();
        State.User owner = state.addUser("13900000020", "桌主");
        State.User other = state.addUser("13900000021", "别人");
        state.addRoom(3, "我的狼人桌", owner.uid);
        state.addRoom(3, "别人的狼人桌", other.uid);
        signIn(owner);

        ModelYue.routerToMyRoomList();
        Activity screen = GroupTestSupport.openStarted();
        assertEquals(WolfMyRoomListActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.rvCommonList);
        assertTrue("the list fills from the server", HostSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertTrue(GroupTestSupport.shows(screen, "我的狼人桌"));
        assertFalse(GroupTestSupport.shows(screen, "别人的狼人桌"));
    }
}
