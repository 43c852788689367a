package com.brarofen.nim.ui.sysmsg;

import android.view.View;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.HostSupport;
import com.brarofen.nim.ImTestSupport;
import com.brarofen.nim.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Iterator;

import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * System messages (SystemMsgActivity): the categories the server has for the user, the follows one marked unread
 * once someone followed the user, and the screen's list of all messages shows that follow.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {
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
    public void aNewFollowerShowsAsAnUnreadFollowMessage() {
        State state = server.state();
        State.User me;
        State.User fan;
        synchronized (state) {
            Iterator<State.User> users = state.users.values().iterator();
            me = users.next();
            fan = users.next();
        }
        state.follow(fan.uid, me.uid);
        HostSupport.deviceId();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(me));

        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        assertTrue("the follows category is listed", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "关注通知")));
        View follows = (View) ImTestSupport.find(root, "关注通知").getParent();
        assertEquals("and marked unread", View.VISIBLE, follows.findViewById(R.id.ivRedMsgTip).getVisibility());
        assertTrue("the follow is in the messages", HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, fan.nickname + " 关注了你")));
    }
}
