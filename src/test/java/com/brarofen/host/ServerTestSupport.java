package com.brarofen.host;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * A test class that extends it gets the stub server for its run (the app's requests go to it) and is signed out
 * after each test.
 */
public class ServerTestSupport {
    protected static StubServer server;

    protected ServerTestSupport() {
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

    /**
     * Each test is a new app start, but EventBus's default bus lives on in the JVM: an event an earlier test left queued
     * for the main thread was dropped with the looper's queue and left the bus's main-thread poster marked active, so
     * it would hand nothing more to the main thread. A new start has that poster idle and empty.
     */
    @Before
    public void idleTheBusPoster() throws ReflectiveOperationException {
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        Object queue = field(poster.getClass(), "queue").get(poster);
        synchronized (poster) {
            field(poster.getClass(), "handlerActive").setBoolean(poster, false);
            field(queue.getClass(), "head").set(queue, null);
            field(queue.getClass(), "tail").set(queue, null);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }
}
