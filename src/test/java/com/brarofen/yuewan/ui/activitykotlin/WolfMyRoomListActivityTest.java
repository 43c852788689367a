package com.brarofen.yuewan.ui.activitykotlin;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.host.HostSupport;
import com.brarofen.yuewan.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的房间 (/yuewan/my_room_list): lists the game tables the signed-in user owns, not the others'. */
@RunWith(RobolectricTestRunner.class)
public class WolfMyRoomListActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }

    @Test
    public void listsTheTablesTheUserOwns() {
        State state = server.state();
        State.User owner = state.addUser("13900000020", "桌主");
        State.User other = state.addUser("13900000021", "别人");
        state.addRoom(3, "我的狼人桌", owner.uid);
        state.addRoom(3, "别人的狼人桌", other.uid);
        GroupTestSupport.device();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(owner));

        ModelYue.routerToMyRoomList();
        Activity screen = GroupTestSupport.openStarted();
        assertEquals(WolfMyRoomListActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.rvCommonList);
        assertTrue("the list fills from the server", HostSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertTrue(GroupTestSupport.shows(screen, "我的狼人桌"));
        assertFalse(GroupTestSupport.shows(screen, "别人的狼人桌"));
    }
}
