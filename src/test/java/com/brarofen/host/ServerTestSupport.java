package com.brarofen.host;

import android.app.Activity;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import com.brarofen.android.base.AppManager;
import com.brarofen.chatroom.musicpusher.LocalMusicManager;
import com.brarofen.chatroom.musicpusher.MusicPresenter;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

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
     * Each test is a new app start, but EventBus's default bus lives on in the JVM, as do the room music's own buses
     * (LocalMusicManager's and MusicPresenter's): an event an earlier test left queued for the main thread was dropped
     * with the looper's queue and left the bus's main-thread poster marked active, so it would hand nothing more to the
     * main thread. A new start has those posters idle and empty.
     */
    @Before
    public void idleTheBusPosters() throws ReflectiveOperationException {
        idleBusPosters();
    }

    /** The same, for a test class that starts no server. */
    public static void idleBusPosters() throws ReflectiveOperationException {
        idle(EventBus.getDefault());
        idle((EventBus) field(LocalMusicManager.class, "mSQLBus").get(null));
        idle((EventBus) field(MusicPresenter.class, "sRefreshBus").get(null));
    }

    /**
     * The app's list of live screens (AppManager) lives on in the JVM too: a new start has none, not the screens an
     * earlier test left open (a game screen still listed would have the app ask to leave that game).
     */
    @Before
    public void forgetEarlierScreens() {
        for (Activity screen : AppManager.getAppManager().getActivityList()) {
            AppManager.getAppManager().removeActivity(screen);
        }
    }

    private static void idle(EventBus bus) throws ReflectiveOperationException {
        Object poster = field(EventBus.class, "mainThreadPoster").get(bus);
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

    /**
     * A window still drawing at a test's end (a loading dialog's spinner) waits for its next frame behind a marker in
     * the main looper's queue, which the next start drops; closing that window in a later test (the loading dialog is
     * the app's one, kept statically) then fails on the missing marker. The test's windows stop waiting while their
     * markers are still there.
     */
    @After
    public void stopWaitingForFrames() throws ReflectiveOperationException {
        Method unschedule = ViewRootImpl.class.getDeclaredMethod("unscheduleTraversals");
        unschedule.setAccessible(true);
        for (Object root : (List<?>) field(WindowManagerGlobal.class, "mRoots").get(WindowManagerGlobal.getInstance())) {
            unschedule.invoke(root);
        }
    }

    @After
    public void signOut() {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
    }
}
