package com.brarofen.yuewan;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.group.GroupTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;

import stubserver.State;
import stubserver.StubServer;

/**
 * What the yuewan and list screens' tests share: a test class that extends it gets the stub server for its run (the
 * app's requests go to it) and is signed out after each test.
 */
public class YuewanTestSupport {
    protected static StubServer server;

    protected YuewanTestSupport() {
    }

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

    /** A new app start signed in as the user: device id, Wi-Fi, ARouter on this app (GroupTestSupport.device()), the session. */
    protected static void signIn(State.User user) {
        GroupTestSupport.device();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + server.state().signIn(user));
    }

    /** The first user the server seeded. */
    protected static State.User firstUser() {
        State state = server.state();
        synchronized (state) {
            return state.users.values().iterator().next();
        }
    }
}
